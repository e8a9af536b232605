package ru.zalleno.droper.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils
{
    public static void showToast(Context context, int messageResId)
    {
        showToastWithGravity(context, messageResId, Gravity.TOP, Toast.LENGTH_SHORT);
    }

    public static void showToastWithGravity(Context context, int messageResId, int gravity, int duration)
    {
        Toast toast = Toast.makeText(context, messageResId, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
