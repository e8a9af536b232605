package ru.zalleno.droper.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.vending.licensing.l;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.UUID;

import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.dialogs.ErrorDialog;
import ru.zalleno.droper.dialogs.MessageDialog;
import ru.zalleno.droper.dialogs.UnlicensedDialog;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Prefs;
import ru.zalleno.droper.util.XorDecoder;

public class LicenseFragment extends BaseFragment
{
    // license salt and key
    public static final byte[] salt = new byte[] { };
    public static final char [] key = new char[] { };

    private MessageDialog progressDialog;
    private com.google.android.vending.licensing.d licenseChecker;

    private class ResponseCodes extends HashMap<Integer, String>
    {
        public ResponseCodes()
        {
            put( 0, "LICENSED" );
            put( 1, "NOT_LICENSED" );
            put( 2, "LICENSED_OLD_KEY" );
            put( 3, "ERROR_NOT_MARKET_MANAGED" );
            put( 4, "ERROR_SERVER_FAILURE" );
            put( 5, "ERROR_OVER_QUOTA" );
            put( 0x101, "ERROR_CONTACTING_SERVER" );
            put( 0x102, "ERROR_INVALID_PACKAGE_NAME" );
            put( 0x103, "ERROR_NON_MATCHING_UID" );
        }
    }

    private void onItemClick(int code)
    {
        String error = getString( R.string.licence_checking_error ) + " " + ( (String)new ResponseCodes().get( code ) );

        ErrorDialog dlg = ErrorDialog.newInstance(
                error + "\n" +
                getString( R.string.contact_to_developer ) );

        dlg.setCancelable(false);
        dlg.setTargetFragment(this, -1);
        getFragmentManager()
            .beginTransaction()
            .add( dlg, dlg.getClass().getSimpleName() )
            .commitAllowingStateLoss();
    }

    private void showUnlicensedDialog()
    {
        UnlicensedDialog dlg = UnlicensedDialog.newInstance(
                getString(R.string.unlicensed_dialog_body));

        dlg.setCancelable(false);
        dlg.setTargetFragment(this, -2);
        getFragmentManager()
                .beginTransaction()
                .add( dlg, dlg.getClass().getSimpleName() )
                .commitAllowingStateLoss();
    }

    private class LicenseCallback implements com.google.android.vending.licensing.e
    {
        private void logResult(String msg)
        {
            Log.e( "Droper", "Check Licence Result: " + msg );
        }

        @Override
        public void a(int code)
        {
            Prefs.putBoolean(getActivity(), "legal", true);

            if(!getActivity().isFinishing())
            {
                dismissProgress();
                logResult("Allow the user access");
            }
        }

        @Override
        public void b(int code)
        {
            if(!getActivity().isFinishing())
            {
                dismissProgress();

                showUnlicensedDialog();

                logResult("Dont allow the user access");
            }
        }

        @Override
        public void c(int errorCode)
        {
            DroperLog.error("applicationError: " + errorCode);

            if(!getActivity().isFinishing())
            {
                dismissProgress();
                String code = new ResponseCodes().get( errorCode );

                onItemClick(errorCode);

                logResult("Error on checking licence: " + code);
            }
        }
    }

    public void checkLicense()
    {
        if( ! Prefs.getBoolean(getActivity(), "legal", false) )
        {
            String deviceId = InstallationId.getInstallationId( getActivity() );
            LicenseCallback callback = new LicenseCallback();
            licenseChecker = new com.google.android.vending.licensing.d(
                    getActivity(),
                    new l(
                      getActivity(),
                      new com.google.android.vending.licensing.a_2(
                        salt, getActivity().getPackageName(), deviceId )
                    ),
                    XorDecoder.decode("", key));

            licenseChecker.a(callback);
        }
    }

    public void dismissProgress()
    {
        if( progressDialog != null )
            progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == -1 || requestCode == -2 )
        {
            switch( resultCode )
            {
                case 1:

                    getActivity().finish();

                    break;

                case 0:

                    progressDialog = MessageDialog.newInstance(getString(R.string.please_wait));
                    progressDialog.setCancelable(false);
                    getFragmentManager()
                            .beginTransaction()
                            .add(progressDialog, progressDialog.getClass().getSimpleName())
                            .commitAllowingStateLoss();

                    checkLicense();

                    break;
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if( licenseChecker != null )
            licenseChecker.a();
    }

    private static class InstallationId
    {
        private static String installationId;

        public synchronized static String getInstallationId( Context context )
        {
            if( installationId == null )
            {
                File installation = new File( context.getFilesDir(), "INSTALLATION" );
                try
                {
                    if( ! installation.exists() )
                        writeIdFile( installation );
                    installationId = readIdFile( installation );
                }
                catch( Exception ex )
                {
                    throw new RuntimeException( ex );
                }
            }
            return installationId;
        }

        private static String readIdFile( File installation ) throws IOException
        {
            RandomAccessFile f = new RandomAccessFile( installation , "r" );
            byte[] bytes = new byte[ (int)f.length() ];
            f.readFully( bytes );
            f.close();

            return new String( bytes );
        }

        private static void writeIdFile( File installation ) throws IOException
        {
            FileOutputStream out = new FileOutputStream( installation );
            String id = UUID.randomUUID().toString();
            out.write( id.getBytes() );
            out.close();
        }
    }
}
