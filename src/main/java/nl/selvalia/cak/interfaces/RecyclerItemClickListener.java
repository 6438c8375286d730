/*
 * Callback interface that reports the tapped view and its adapter position.
 */
package nl.selvalia.cak.interfaces;

import android.view.View;

/**
 * Told which row of a RecyclerView was tapped.
 */
public interface RecyclerItemClickListener {
    void onItemClick(View view, int position);
}
