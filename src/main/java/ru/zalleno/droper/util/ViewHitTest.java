package ru.zalleno.droper.util;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewHitTest
{
    public static boolean isPointInView(View view, int x, int y)
    {
        // include the view's current translation in its bounds
        int tX = (int) (ViewCompat.getTranslationX(view) + 0.5f);
        int tY = (int) (ViewCompat.getTranslationY(view) + 0.5f);

        int minX = tX + view.getLeft();
        int maxX = tX + view.getRight();
        int minY = tY + view.getTop();
        int maxY = tY + view.getBottom();

        return (x >= minX) && (x <= maxX) && (y >= minY) && (y <= maxY);
    }
}
