/*
 * Shows one row per town with its name, plus an empty-state view inherited from EmptyAdapter and a
 * section letter for fast scrolling. Every row forwards clicks, with its adapter position, to the
 * listener if one is set. replaceItems swaps the whole list and calls notifyDataSetChanged, which
 * also triggers the base class's empty-view check.
 */
package nl.selvalia.cak.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import nl.selvalia.cak.R;
import nl.selvalia.cak.interfaces.RecyclerItemClickListener;
import nl.selvalia.cak.models.Town;

public class TownSearchAdapter extends EmptyAdapter<TownSearchAdapter.SearchListItem> implements FastScrollRecyclerView.SectionedAdapter {

    private ArrayList<Town> items = new ArrayList<>();

    private RecyclerItemClickListener listener;

    @Override
    public SearchListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_town_search, parent, false);
        final SearchListItem viewHolder = new SearchListItem(view);
        // The handler is attached to every row and checks the listener only at click time, so the
        // listener can be set before or after rows exist.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchListItem holder, int position) {
        // The row position is used directly as the list index, with no offset.
        holder.onBind(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // Uses the upper-cased first character of the name, so "zwolle" gives "Z". Names must be
        // non-empty, since substring(0, 1) throws on an empty string.
        return items.get(position).getName().substring(0, 1).toUpperCase();
    }

    public void replaceItems(ArrayList<Town> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener){
        this.listener = listener;
    }

    /**
     * An out-of-range position throws from ArrayList.get rather than returning null.
     */
    public Town getItem(int position){
        return items.get(position);
    }

    class SearchListItem extends RecyclerView.ViewHolder{

        @Bind(R.id.title)
        TextView title;

        public SearchListItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(String title){
            this.title.setText(title);
        }
    }
}
