/*
 * Lists tweets below an optional header image, built on the header/footer adapter. The base class
 * decides each row's type and hands tweet rows a data position already shifted past the header.
 * replaceItems swaps the whole tweet list and refreshes everything. Row clicks go to an optional
 * listener, and the inner holders bind the header drawable and each tweet's date and text.
 */
package nl.selvalia.cak.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import nl.selvalia.cak.R;
import nl.selvalia.cak.interfaces.RecyclerItemClickListener;
import nl.selvalia.cak.models.Tweet;

public class TwitterAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Starts empty, so counting and binding work before any data arrives. replaceItems stores the
     * caller's list itself, not a copy.
     */
    private ArrayList<Tweet> tweets = new ArrayList<>();

    @Override
    protected int getBasicItemCount() {
        return tweets.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new TwitterHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_image, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBasicViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_social_media, parent, false);
        final TwitterListItem viewHolder = new TwitterListItem(view);
        // A click handler is wired only if a listener exists when the holder is created, so
        // setOnItemClickListener must be called before rows are built. The handler reads the
        // listener field at click time, so replacing it later still reaches rows that are already
        // wired.
        if(listener != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition counts every adapter row, including the header row when
                    // one is used.
                    listener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        ((TwitterHeader) viewHolder).onBind();
    }

    /**
     * dataPosition already excludes the header, so it indexes tweets directly.
     */
    @Override
    protected void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition, int realPosition) {
        ((TwitterListItem)viewHolder).onBind(tweets.get(dataPosition));
    }

    public void replaceItems(ArrayList<Tweet> tweets){
        this.tweets = tweets;
        notifyDataSetChanged();
    }

    private RecyclerItemClickListener listener;
    public void setOnItemClickListener(RecyclerItemClickListener listener){
        this.listener = listener;
    }

    class TwitterHeader extends RecyclerView.ViewHolder{

        @Bind(R.id.img)
        ImageView imageView;

        public TwitterHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(){
            imageView.setImageResource(R.drawable.twitter_header);
        }
    }

    class TwitterListItem extends RecyclerView.ViewHolder{

        @Bind(R.id.txt_title)
        TextView title;

        @Bind(R.id.txt)
        TextView textView;

        public TwitterListItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Tweet t){
            title.setText(t.date);
            textView.setText(t.text);
        }
    }

    /**
     * Returns null instead of throwing for an out-of-range position; with 2 tweets, positions -1
     * and 2 both give null.
     */
    public Tweet getTweet(int position){
        return position < tweets.size() && position >= 0 ? tweets.get(position) : null;
    }
}
