package ru.zalleno.droper.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.zalleno.droper.App;
import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.callback.ActiveCheck;
import ru.zalleno.droper.util.ActiveItemStack;

/**
 * Базовый класс фрагмента.
 */
public class BaseFragment extends Fragment implements ActiveCheck
{
    private App app;

    /** Переопределяем, чтобы отмечать проинициализирован ли фрагмент. */
    protected boolean checkReady()
    {
        return false;
    }

    /** Фрагмент активен, если прикреплён к активности и готов. */
    @Override
    public final boolean isActive()
    {
        boolean isActive = false;
        if(getActivity() != null)
        {
            isActive = checkReady();
        }
        return isActive;
    }

    /**
     * Приложение.
     */
    protected App getApp() {
        return app;
    }

    public String getScreenName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        app = (App) activity.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DroperLog.info(getScreenName() + " onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DroperLog.info(getScreenName() + " onCreateView");
        return null;
    }

    @Override
    public void onDestroy()
    {
        ActiveItemStack.getInstance().remove(this);
        DroperLog.error(getScreenName() + " onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        DroperLog.warn(getScreenName() + " onDestroyView");
        super.onDestroyView();
    }

    @Override
    public String toString()
    {
        return getScreenName();
    }
}
