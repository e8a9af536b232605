package ru.zalleno.droper.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ru.zalleno.droper.callback.MessageListener;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.AppInfo;
import ru.zalleno.droper.util.PlayStore;

public class AboutFragment extends BaseFragment
{
    private void notifyActivityTitle(final String message)
    {
        // Отправляем сообщение активности.
        if(getActivity() instanceof MessageListener) {
            ((MessageListener)getActivity()).showMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRetainInstance( true );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        notifyActivityTitle(getString(R.string.about));
        View view = inflater.inflate( R.layout.about_fragment, container, false );

        view.findViewById( R.id.feedbackButton ).setOnClickListener( clickListener );
        view.findViewById(R.id.rateOnGooglePlayButton).setOnClickListener(clickListener);

        ((TextView)view.findViewById( R.id.program_version_tv ))
                .setText( getString(R.string.version) + " " + AppInfo.getVersionName( getActivity() ) );

        // enable the option of back pressing in the action bar
        setHasOptionsMenu( true );

        return view;
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch( v.getId() )
            {
                case R.id.feedbackButton:
                    sendFeedback();
                    break;
                case R.id.rateOnGooglePlayButton:
                    PlayStore.openListing(getActivity());
                    break;
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if( menuItem.getItemId() == android.R.id.home )
        {
            // quit this fragment
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void sendFeedback()
    {
        Intent intent = new Intent( Intent.ACTION_SENDTO );
        intent.setType("text/plain");
        intent.setData( Uri.parse("") );
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString( R.string.app_name ) + " app feedback " +
                        "(" + AppInfo.getVersionName( getActivity() ) + ")" );
        try
        {
            startActivity( Intent.createChooser( intent, getString( R.string.send_email ) ) );
        }
        catch( ActivityNotFoundException ex )
        {
            Toast.makeText(getActivity(), "No email clients installed", Toast.LENGTH_SHORT).show();
        }
    }
}
