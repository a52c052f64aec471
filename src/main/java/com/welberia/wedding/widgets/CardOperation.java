/*
 * A row of share, like, favorite and comment TextViews. Click handling is installed either through
 * one OnOperationListener or through four separate OnClickListeners, and whichever call runs last
 * wins, because each button holds one click listener. bindNoteStats writes a note's counts into
 * the buttons through InitViewStatusUtil.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NoteStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.InitViewStatusUtil;

/**
 * Row of share, like, favorite and comment text buttons; both constructors inflate the layout
 * and find them.
 */
public class CardOperation extends RelativeLayout {

    public TextView shareButton;
    public TextView likeButton;
    public TextView favoriteButton;
    public TextView commentButton;

    /**
     * Inflates the layout and finds the four buttons through the two-argument constructor.
     */
    public CardOperation(final Context context) {
        this(context, null);
    }


    public interface OnOperationListener {
        void onLikeClick(View view);
        void onShareClick(View view);
        void onCommentClick(View view);
        void onFavoriteClick(View view);
    }

    public void setOpertionListener(final OnOperationListener listener) {
        // Every lambda checks the captured listener, so passing null leaves all four buttons
        // clickable but without any effect.
        commentButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCommentClick(view);
            }
        });

        shareButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareClick(view);
            }
        });

        favoriteButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFavoriteClick(view);
            }
        });

        likeButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLikeClick(view);
            }
        });
    }


    public CardOperation(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children become children of this layout, and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.view_card_operation, this, true);

        this.shareButton = (TextView) this.findViewById(R.id.tvShare);
        this.likeButton = (TextView) this.findViewById(R.id.tvLike);
        this.favoriteButton = (TextView) this.findViewById(R.id.tvFavorite);
        this.commentButton = (TextView) this.findViewById(R.id.tvComment);

    }


    /**
     * Replaces any listeners set by setOpertionListener. Note that the argument order (like,
     * favorite, share, comment) differs from the order the buttons are assigned.
     */
    public void setClickListeners(OnClickListener likeClickListener, OnClickListener favoriteClickListener,
                                  OnClickListener shareClickListener, OnClickListener commentClickListener) {
        commentButton.setOnClickListener(commentClickListener);
        shareButton.setOnClickListener(shareClickListener);
        favoriteButton.setOnClickListener(favoriteClickListener);
        likeButton.setOnClickListener(likeClickListener);
    }

    public void bindNoteStats(Note note) {
        NoteStats stats = note.stats;
        // When stats is null, nothing is rewritten, so the buttons keep whatever counts they
        // showed before.
        if (stats != null) {
            InitViewStatusUtil.bindCount(stats.likes, likeButton);
            InitViewStatusUtil.bindStateCount(note.isFavorited, note.stats.favorites, favoriteButton);
            // The comment count always goes in with the state false, while the favorite count
            // carries note.isFavorited.
            InitViewStatusUtil.bindStateCount(false, note.stats.comments, commentButton);
            InitViewStatusUtil.bindCount(note.stats.shares, shareButton);
        }
    }

    public void bindArticle(Article article) {
    }

    public void bindWork(Work work){

    }


    public void setShareVisible(boolean visible){
        // GONE removes the share button from the layout, so the other buttons can take its space;
        // INVISIBLE would keep the space.
        shareButton.setVisibility(visible ?VISIBLE :GONE);
    }

}
