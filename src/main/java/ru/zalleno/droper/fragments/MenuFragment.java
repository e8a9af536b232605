package ru.zalleno.droper.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import ru.zalleno.droper.App;
import ru.zalleno.droper.adapters.ActiveHeaderItem;
import ru.zalleno.droper.adapters.InactiveHeaderItem;
import ru.zalleno.droper.adapters.ItemAdapter;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.receivers.ListenerHolder;
import ru.zalleno.droper.receivers.RebootAndUpdateEventReceiver;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Notifications;

public class MenuFragment extends BaseFragment implements ListenerHolder.Listener
{
    private ArrayList<ItemAdapter.AdapterItem> items = new ArrayList<ItemAdapter.AdapterItem>();

    private ListView listView;
    private ItemAdapter adapter;

    boolean tapPending = false;
    private Handler handler;
    private Toast toast;

    // интерфейс для запуска интента
    public interface IntentLauncher
    {
        void launchIntent(final Intent i);
    }

    private void reloadItems(boolean clearIfImmutable)
    {
        // reload only if the list is not yet loaded or a reload is forced

        if( items.isEmpty() || clearIfImmutable ) {

            items.clear();

            // add active items
            ArrayList<Note> actives = App.getInstance().getStore().getActiveNotes();
            if( !actives.isEmpty() )
            {
                items.add( new ActiveHeaderItem( getString( R.string.active ) ) );
                for( int i = 0; i < actives.size(); i ++ )
                    items.add( new ItemAdapter.ListItem( actives.get( i ) ) );
            }

            // add recents
            ArrayList<Note> recents = App.getInstance().getStore().getArchivedNotes();
            if( !recents.isEmpty() )
            {
                items.add( new InactiveHeaderItem( getString( R.string.recents ) ) );
                for( int i = 0; i < recents.size(); i ++ )
                {
                    // clear the alarm of a recent note
                    Note recent = recents.get( i );
                    recent.setAlarm( -1L );
                    items.add( new ItemAdapter.ListItem( recent ) );
                }
            }

            adapter.notifyDataSetChanged();
        }

        if( items.isEmpty() )
        {
            items.add( new ActiveHeaderItem( getString( R.string.active ) ) );
            items.add( new InactiveHeaderItem( getString( R.string.recents ) ) );

            adapter.notifyDataSetChanged();
        }
    }

    /** Item click event. */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
        {
            ItemAdapter.AdapterItem obj = items.get( pos );
            if( obj instanceof ItemAdapter.ListItem )
            {
                Note note = ((ItemAdapter.ListItem)obj).getNote();

                if( getActivity() != null  &&  getActivity() instanceof IntentLauncher )
                {
                    // show a note
                    Intent noteIntent = Notifications.createOpenIntent(getActivity(), note);

                    if( App.getInstance().getStore().getArchivedNotes().contains( note ) )
                    {
                        // if the note is in recents, tell it not to show the delete button
                        if( noteIntent.hasExtra( "extras" ) )
                            noteIntent.getBundleExtra( "extras" ).putString( "dontShowDeleteButton", "" );
                    }

                    ((IntentLauncher) getActivity()).launchIntent( noteIntent );
                }
            }
            else if( obj instanceof ActiveHeaderItem )
            {
                // run the reboot/update handling again
                new RebootAndUpdateEventReceiver().onReceive(getActivity(), null);
            }
            else if( obj instanceof InactiveHeaderItem )
            {
                onTap();
            }
        }
    };

    private void cancelPendingToast()
    {
        if( handler != null )
            handler.removeCallbacks( doubleTapRunnable );

        if( toast != null )
            toast.cancel();
    }

    public void onTap()
    {
        if( tapPending )
        {
            // it's a double tap, cancel the single tap action
            tapPending = false;

            // remove the 'once tapped' message
            cancelPendingToast();

            // clear all the recent notes if has any
            getApp().getStore().clearArchived();

            reloadItems( true );
        }
        else
        {
            // wait if there is a second tap coming
            tapPending = true;

            handler = new Handler();
            handler.postDelayed( doubleTapRunnable, 1000 );
        }
    }

    private Runnable doubleTapRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            tapPending = false;

            toast = Toast.makeText(getActivity(), R.string.double_tap_to_delete, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    };

    // обновление списка по событию от receiver
    @Override
    public void onEvent()
    {
        reloadItems( true );
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        App.getInstance().getReceiverHub().setListener(this);

        adapter = new ItemAdapter(getActivity(), 0, items);

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.menu_fragment, container, false);

        listView = (ListView) view.findViewById( R.id.notesListView );
        listView.setAdapter( adapter );
        listView.setOnItemClickListener(itemClickListener);

        reloadItems( false );

        return view;
    }

    @Override
    public void onDestroy()
    {
        App.getInstance().getReceiverHub().setListener(null);

        super.onDestroy();
    }
}
