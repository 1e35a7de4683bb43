/*
 * Shows bank cards as swipeable rows whose revealed panel unbinds a card. setCards replaces the
 * list and refreshes it. Each bind fills the bank name, the formatted card number and the card
 * type name, and loads the bank logo with Glide as the card's background. The swipe library's item
 * manager keeps each row's open or closed state by position, and taps on the unbind panel go to
 * the OnCardClickListener with the card and its position.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.utils.CardNumberFormatter;

import java.util.ArrayList;

public class SwipeRecycleAdapter extends RecyclerSwipeAdapter<SwipeRecycleAdapter.ViewHolder> {
    /**
     * Null until setCards is called, and getItemCount reports zero while it is null.
     */
    ArrayList<com.melvoria.housekeeper.mvp.model.entities.BankCardEntity> cards;
    private OnCardClickListener onCardClickListener;
    private Context context;

    public SwipeRecycleAdapter(Context c) {
        context = c;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Tells the swipe library which view in the item layout is the SwipeLayout it manages.
        return R.id.sl_swipe;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final com.melvoria.housekeeper.mvp.model.entities.BankCardEntity entity =cards.get(i);
        holder.bankNameView.setText(entity.getBankName());
        holder.bankNumView.setText(CardNumberFormatter.formatCardNumber(entity.getBankCardNo()));
        String type = JuHePresenter.getCardTypeName(entity.getCardType());
        holder.bankTypeView.setText(type);
        // A recycled holder may still have a logo load running for its previous card; clearing it
        // stops that load from painting the old bank's image over this card.
        if (holder.logoTarget != null) {
            Glide.with(context).clear(holder.logoTarget);
        }
        if (!TextUtils.isEmpty(entity.getBankLogoUrl())) {
            // The fallback background serves as both placeholder and error image, so the card
            // never shows empty while loading or after a failed load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.big_bank_bg)
                    .error(R.mipmap.big_bank_bg)
                    .centerCrop();
            holder.logoTarget = Glide.with(context).load(entity.getBankLogoUrl())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            holder.bindCardView.setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            holder.bindCardView.setBackground(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.bindCardView.setBackground(resource);
                        }
                    });
        } else {
            // Without a logo URL, the fallback background is set directly and no request is made.
            holder.bindCardView.setBackgroundResource(R.mipmap.big_bank_bg);
        }
        //set show mode.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.unbindBagLayout.setOnClickListener(view -> {
            if (onCardClickListener != null) {
                // Reports the card together with the position this row was bound at.
                onCardClickListener.onCardClick(entity, i);
            }
        });

        //You can use this method to bind the relationship between the item's position and its open/close status.
        mItemManger.bindView(holder.itemView, i);
    }


    /**
     * Keeps the caller's list itself, so later changes to that list show only after another
     * setCards or notify call.
     */
    public void setCards(ArrayList<com.melvoria.housekeeper.mvp.model.entities.BankCardEntity> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private LinearLayout unbindBagLayout;
        private TextView bankNameView;
        private TextView bankNumView;
        private TextView bankTypeView;
        private CardView bindCardView;
        /**
         * Current Glide target for this holder's logo, kept so the next bind can clear it; it is
         * null until the first load.
         */
        private SimpleTarget<Drawable> logoTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.sl_swipe);
            unbindBagLayout = (LinearLayout) itemView.findViewById(R.id.ll_unbind_bag);
            bankNameView = (TextView) itemView.findViewById(R.id.tv_bank_card_name);
            bankNumView = (TextView) itemView.findViewById(R.id.tv_bank_card_num);
            bankTypeView = (TextView) itemView.findViewById(R.id.tv_bank_card_type);
            bindCardView = (CardView) itemView.findViewById(R.id.cv_bind_card);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_card_bag_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public interface OnCardClickListener {
        void onCardClick(com.melvoria.housekeeper.mvp.model.entities.BankCardEntity entity, int index);
    }

    @Override
    public int getItemCount() {
        if (cards == null) {
            return 0;
        }
        return cards.size();
    }
}
