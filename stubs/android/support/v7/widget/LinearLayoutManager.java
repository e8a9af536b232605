// Stand-in for the support library's vertical layout manager; the list stand-in lays its rows
// vertically itself.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
