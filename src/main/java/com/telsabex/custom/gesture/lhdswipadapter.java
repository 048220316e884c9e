package com.telsabex.custom.gesture;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.entity.MessaheListBeen;
import com.telsabex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This RecyclerView adapter shows messages. A null entry in mItems renders as a progress footer,
 * and an empty list shows a single placeholder row.
 */
public class lhdswipadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MessaheListBeen.PageEntity.ContentEntity> mItems=new ArrayList<>();
    private Context mcontext;
    public OnlhdSwipItemClickListener listener;
    private boolean loading;
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;

    private OnLoadMoreListener onLoadMoreListener;

    public lhdswipadapter(Context context, List<MessaheListBeen.PageEntity.ContentEntity> beens, RecyclerView recyclerView, OnlhdSwipItemClickListener mlistner) {
        mcontext=context;
        // The caller's list is kept as-is, so the caller and the delete button both change the
        // same list.
        mItems=beens;
        listener=mlistner;

        // Load-more detection is only wired up for LinearLayoutManager. Other layout managers
        // never trigger onLoadMore.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // This fires when the last visible item is within visibleThreshold of the end
                    // and no load is in progress. Callers must call setLoading or setLoaded
                    // themselves, or it fires on every scroll event.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        RecyclerView.ViewHolder holder = null;
        // The empty view type returns a null holder, so RecyclerView receives no holder for the
        // placeholder row.
        if(viewType==EMPTY_VIEW) {
            // no holder for the empty view type
        }else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.listview_footer, parent, false);
            holder = new ProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.swip_item, parent, false);
            holder = new ViewHolder(v,listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if( holder instanceof  ViewHolder) {
            final ViewHolder mholder= (ViewHolder) holder;
            MessaheListBeen.PageEntity.ContentEntity been=mItems.get(position);
            mholder.button.setText(been.getMsgContent());
            mholder.message_item_time.setText(Utils.TimeChange(been.getAddTime()));
            mholder.deletebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is used here. After an earlier removal it
                    // may point to a different row or be out of range, and the full
                    // notifyDataSetChanged rebinds every row with fresh positions.
                    mItems.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                }
            });

            // An isReaded value of 0 means the message is unread, and any other value hides the
            // dot.
            if (been.getIsReaded() == 0) {
                mholder.unread_message.setVisibility(View.VISIBLE);
            } else {
                mholder.unread_message.setVisibility(View.GONE);
            }
            // isdel controls whether the selection checkbox is visible, and isSeldel chooses its
            // checked or unchecked image.
            if (been.isdel()) {
                mholder.checkbox_message_list.setVisibility(View.VISIBLE);
            } else {
                mholder.checkbox_message_list.setVisibility(View.GONE);
            }
            if (been.isSeldel()) {
                mholder.checkbox_message_list.setBackgroundResource(R.mipmap.check_message_op);
            } else {
                mholder.checkbox_message_list.setBackgroundResource(R.mipmap.check_messgae_cl);
            }
        }else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder holder1=( ProgressViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the EMPTY_VIEW row appears.
        return mItems.size()>0?mItems.size():1;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       private TextView button,deletebutton,message_item_time;
        private OnlhdSwipItemClickListener mListener;
        private ImageView unread_message,checkbox_message_list;
        public ViewHolder(View itemView,OnlhdSwipItemClickListener Listener) {
            super(itemView);
            button=(TextView)itemView.findViewById(R.id.messgae_item_text);
            mListener=Listener;
            deletebutton=(TextView)itemView.findViewById(R.id.delete_button);
            message_item_time=(TextView)itemView.findViewById(R.id.message_item_time);
            unread_message=(ImageView)itemView.findViewById(R.id.unread_message);
            checkbox_message_list=(ImageView)itemView.findViewById(R.id.checkbox_message_list);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener!=null){
                // getAdapterPosition can be NO_POSITION (-1) while a layout change is pending.
                mListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loading;
         TextView loadFull;
         TextView noData;
         TextView more;


        public ProgressViewHolder(View itemView) {
            super(itemView);
            loading = (ProgressBar) itemView.findViewById(R.id.loading);

            loadFull = (TextView) itemView.findViewById(R.id.loadFull);
            noData = (TextView) itemView.findViewById(R.id.noData);
            more = (TextView) itemView.findViewById(R.id.more);
        }
    }
    /**
     * setLoading suppresses onLoadMore until setLoaded is called.
     */
    public void setLoading() {
        loading = true;
    }
    public void setLoaded() {
        loading = false;
    }
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG=2;
    @Override
    public int getItemViewType(int position) {
        // An empty list always gives EMPTY_VIEW, and a null entry gives VIEW_PROG. Real items use
        // the default type 0, which differs from both constants.
        if (mItems.size()==0)
            return EMPTY_VIEW;
        else
          return mItems.get(position) != null ? super.getItemViewType(position) : VIEW_PROG;
    }
}
