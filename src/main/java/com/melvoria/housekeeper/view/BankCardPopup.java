/*
 * Lists bank cards in a popup, each row built from a custom layout with the bank name and a mini
 * logo loaded by Glide. setBankCards keeps the list and builds the adapter. The click handler
 * looks the tapped card up by position in that same list and passes it to the listener without
 * dismissing.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * List of the merchant's bank cards, each with its bank logo and name. Tapping one reports it to
 * the listener; the popup stays open until the caller closes it.
 */
public class BankCardPopup extends BasePopupWindow {
    private final ListView listView;
    /**
     * Holds the list the adapter shows, so a row position indexes the matching card; setBankCards
     * replaces it.
     */
    private List<CardBagEntity.DataBean> bankCards = new ArrayList<>();
    private OnBankCardSelectListener cardListener;

    public BankCardPopup(Context context) {
        super(context);
        listView = (ListView) findViewById(R.id.popup_list);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (cardListener != null) {
                cardListener.onBankCardSelect(bankCards.get(position));
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_list);
    }

    public void setBankCards(List<CardBagEntity.DataBean> bankCards) {
        this.bankCards = bankCards;
        listView.setAdapter(new ArrayAdapter<CardBagEntity.DataBean>(getContext(), R.layout.popup_bank_card_item, bankCards) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Reuses a recycled row when the list offers one, else inflates a new row without
                // attaching it, because ListView adds the row itself.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_bank_card_item, parent, false);
                CardBagEntity.DataBean card = getItem(position);
                ((TextView) row.findViewById(R.id.bank_card_name)).setText(card.getBank_name());
                // Glide.with(row) ties the request to the row's view, so a recycled row starts a
                // load for its new card into the same logo view.
                Glide.with(row).load(card.getBankMiniLogoUrl()).into((ImageView) row.findViewById(R.id.bank_card_logo));
                return row;
            }
        });
    }

    public void setOnBankCardSelectListener(OnBankCardSelectListener listener) {
        this.cardListener = listener;
    }

    public interface OnBankCardSelectListener {
        void onBankCardSelect(CardBagEntity.DataBean bankEntity);
    }
}
