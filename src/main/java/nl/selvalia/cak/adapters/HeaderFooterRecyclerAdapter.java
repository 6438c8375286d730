/*
 * Wraps a subclass's item list with an optional header row before it and an optional footer row
 * after it. getItemViewType labels each position, and the create and bind methods dispatch on that
 * label to the header, footer or basic hooks. Subclasses supply the count and the basic holders,
 * and override the header or footer hooks when they turn those rows on.
 */
package nl.selvalia.cak.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer take the int extremes, which keeps them apart from TYPE_NORMAL.
     */
    public final int TYPE_HEADER = Integer.MIN_VALUE;
    public final int TYPE_NORMAL = 0;
    public final int TYPE_FOOTER = Integer.MAX_VALUE;

    private boolean mUseHeader = false;
    private boolean mUseFooter = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ?
                onCreateHeaderViewHolder(parent) :
                viewType == TYPE_FOOTER ?
                        onCreateFooterViewHolder(parent) :
                        onCreateBasicViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if(type == TYPE_HEADER)
            onBindHeaderViewHolder(holder);
        else if(type == TYPE_FOOTER)
            onBindFooterViewHolder(holder);
        else{
            // With a header, adapter position 1 maps to data position 0.
            int dataPosition = mUseHeader ? position-1 : position;
            onBindBasicViewHolder(holder, dataPosition, position);
        }
    }

    @Override
    public int getItemCount() {
        int count = getBasicItemCount();
        if(mUseHeader)
            count++;
        if(mUseFooter)
            count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With header and footer on and 3 items, the count is 5: position 0 is the header,
        // position 4 (3+1) is the footer, and positions 1 to 3 are normal. Without a header, the
        // footer sits at position 3.
        return position == 0 && mUseHeader ? TYPE_HEADER : (mUseHeader && position == getBasicItemCount()+1 || !mUseHeader && position == getBasicItemCount()) && mUseFooter ? TYPE_FOOTER : TYPE_NORMAL;
    }

    /**
     * The default returns null, so a subclass that enables the header or footer must override the
     * matching create method.
     */
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent){
        return null;
    }

    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent){
        return null;
    }

    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder){

    }

    protected void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder){

    }

    protected abstract int getBasicItemCount();
    protected abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent);
    protected abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int dataPosition, int position);

    /**
     * Only sets the flag; getItemCount and getItemViewType read it on their next call.
     */
    public void useHeader(boolean useHeader){
        mUseHeader = useHeader;
    }

    public void useFooter(boolean useFooter){
        mUseFooter = useFooter;
    }


}
