/*
 * Drives a swipe-enabled RecyclerView list of question-and-answer entries framed by one guide
 * header row and one "add new" footer row. The caller owns qaList and the callbacks: row taps and
 * footer taps go straight to the caller's listeners. The delete button removes the tapped entry
 * from that shared list here, refreshes the whole list and then tells the caller through
 * OnQADeleteListener. Each row stores its data index as a view tag, so click handlers can tell
 * which entry was touched.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.adapter.BaseMultipleSwipeItemAdapter;
import com.welberia.wedding.common.ui.viewHolder.HeadGuideViewHolder;
import com.welberia.wedding.data.model.note.ArticleQA;

import java.util.ArrayList;

public class ArticleQAAdapter extends BaseMultipleSwipeItemAdapter {

    /**
     * Holds the caller's list by reference, not a copy, so deletions made here change the caller's
     * list and the caller's edits appear after the next refresh.
     */
    public ArrayList<ArticleQA> qaList;
    public View.OnClickListener deleteClickListener;
    public View.OnClickListener addNewClickListener;
    public View.OnClickListener itemClickListener;
    /**
     * Called after an entry has been removed and the list refreshed, so the caller can react to
     * the new contents.
     */
    public interface OnQADeleteListener {
        void onDelete();
    }
    public ArticleQAAdapter(Context context, ArrayList<ArticleQA> qaList, View.OnClickListener itemClickListener, View.OnClickListener addNewClickListener, OnQADeleteListener deleteListener) {
        super(context);
        this.qaList = qaList;
        this.itemClickListener = itemClickListener;
        this.addNewClickListener = addNewClickListener;
        // Built once and shared by every row; it reads the data index from the clicked view's tag
        // instead of capturing a position, because binding rewrites that tag each time rows shift.
        this.deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unboxing to int matters: remove(Integer) would search for an equal element
                // instead of removing by index. The tag already holds a data index with the header
                // subtracted.
                qaList.remove(((Integer) v.getTag(R.id.tag_position)).intValue());
                mItemManger.closeAllItems();
                notifyDataSetChanged();
                deleteListener.onDelete();
            }
        };
        // One header and one footer; binding subtracts headerCount to turn an adapter position
        // into a data index.
        this.headerCount = 1;
        this.footerCount = 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_qa, parent, false);
        return new QAViewHolder(view, itemClickListener, deleteClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View viewHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_guide, parent, false);
        return new HeadGuideViewHolder(viewHead, "填写完整更容易获得推荐");
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty instead of failing.
        return qaList != null ? qaList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only entry rows are bound in this method; header and footer holders fall through
        // untouched.
        if (holder instanceof QAViewHolder) {
            // Example: with one header, adapter position 3 becomes entry index 2, and every lookup
            // and both tags below use this shifted index. Swiping is enabled only for entries of
            // type 1. An entry with empty text shows the arrow and hides the answer, otherwise the
            // reverse. The last entry gets the card background and no bottom divider; the others
            // get white with a divider.
            position = position - headerCount;
            ((QAViewHolder) holder).swlQa.setSwipeEnabled(qaList.get(position).type == 1 ?
                    true : false);
            ((QAViewHolder) holder).ivQAGo.setVisibility(TextUtils.isEmpty(qaList.get(position).text) ? View.VISIBLE : View.GONE);
            ((QAViewHolder) holder).tvAnswer.setVisibility(TextUtils.isEmpty(qaList.get(position).text) ? View.GONE : View.VISIBLE);
            ((QAViewHolder) holder).tvQuestion.setText(qaList.get(position).title);
            ((QAViewHolder) holder).tvAnswer.setText(qaList.get(position).text);
            ((QAViewHolder) holder).llQA.setTag(R.id.tag_position, position);
            ((QAViewHolder) holder).ivDeleteQa.setTag(R.id.tag_position, position);
            ((QAViewHolder) holder).swlQa.setBackgroundResource(position == getDataCount() -1 ? R.drawable.card : R.color.white);
            ((QAViewHolder) holder).bottomLine.setVisibility(position == getDataCount() -1 ? View.GONE : View.VISIBLE);
            // Gets the data index, the same value stored in the tags, not the adapter position.
            mItemManger.bindView(holder.itemView, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_add_new, parent, false);
        return new AddNewBottomViewHolder(view, addNewClickListener);
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swlQa;
    }

    /**
     * Click listeners are attached once, at creation, and the row's position reaches them only
     * through the tags set during binding.
     */
    public static class QAViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvQuestion)
        public TextView tvQuestion;
        @BindView(R.id.tvAnswer)
        public TextView tvAnswer;
        @BindView(R.id.ivQAGo)
        public ImageView ivQAGo;
        @BindView(R.id.llQA)
        public LinearLayout llQA;
        @BindView(R.id.swlQa)
        public SwipeLayout swlQa;
        @BindView(R.id.bottomLine)
        public View bottomLine;
        @BindView(R.id.ivDeleteQa)
        public ImageView ivDeleteQa;

        public QAViewHolder(View view, View.OnClickListener itemClickListener, View.OnClickListener deleteClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            llQA.setOnClickListener(itemClickListener);
            ivDeleteQa.setOnClickListener(deleteClickListener);
        }
    }

    /**
     * Footer row whose only view fires the caller's add-new listener and shows the add-question
     * label from string resources.
     */
    public static class AddNewBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAddNew)
        public TextView tvAddNew;


        public AddNewBottomViewHolder(View view, View.OnClickListener addNewClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            tvAddNew.setOnClickListener(addNewClickListener);
            tvAddNew.setText(tvAddNew.getContext().getString(R.string.publish_article_add_qa));
        }
    }
}
