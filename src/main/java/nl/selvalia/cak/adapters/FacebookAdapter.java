/*
 * Lists Facebook posts below an optional header image, built on the header/footer adapter. The
 * base class routes each row by type and passes post rows a data position already shifted past the
 * header. replaceItems swaps the whole post list and refreshes everything. Row clicks go to an
 * optional listener, and the inner holders bind the header drawable and each post's date and text.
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
import nl.selvalia.cak.models.FacebookPost;

public class FacebookAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Starts empty, so counting and binding work before any data arrives. replaceItems stores the
     * caller's list itself, not a copy.
     */
    private ArrayList<FacebookPost> posts = new ArrayList<>();


    @Override
    protected int getBasicItemCount() {
        return posts.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new FacebookHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_image, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBasicViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_social_media, parent, false);
        final FacebookListItem viewHolder = new FacebookListItem(view);
        // A click handler is attached only if a listener is already set when the holder is
        // created, so setOnItemClickListener must come before rows are built. The handler reads
        // the listener field at click time, so replacing the listener later still affects rows
        // that are already wired.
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
        ((FacebookHeader)viewHolder).onBind();
    }

    /**
     * dataPosition already excludes the header, so it indexes posts directly.
     */
    @Override
    protected void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition, int realPosition) {
        ((FacebookListItem)viewHolder).onBind(posts.get(dataPosition));
    }

    public void replaceItems(ArrayList<FacebookPost> posts){
        this.posts = posts;
        notifyDataSetChanged();
    }


    private RecyclerItemClickListener listener;
    public void setOnItemClickListener(RecyclerItemClickListener listener){
        this.listener = listener;
    }

    class FacebookHeader extends RecyclerView.ViewHolder{

        @Bind(R.id.img)
        ImageView imageView;

        public FacebookHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(){
            imageView.setImageResource(R.drawable.facebook_header);
        }
    }

    class FacebookListItem extends RecyclerView.ViewHolder{

        @Bind(R.id.txt_title)
        TextView title;

        @Bind(R.id.txt)
        TextView mTextView;

        public FacebookListItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(FacebookPost post){
            title.setText(post.date);
            mTextView.setText(post.text);
        }
    }

    /**
     * Returns null instead of throwing for an out-of-range position; with 3 posts, positions -1
     * and 3 both give null.
     */
    public FacebookPost getPost(int position){
        return position < posts.size() && position >= 0 ? posts.get(position) : null;
    }

}
