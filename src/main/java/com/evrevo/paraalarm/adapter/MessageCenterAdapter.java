/*
 * Lists message cards and lets the user tick them while selection mode is on. Each card's selected
 * flag is kept on the MessageCenterCard itself, so ticks survive row recycling, and
 * getSelectedCards, selectAll and deselectAll read or write those flags. Row clicks come through
 * MessageItemClickListener to handleItemClick. handleItemClick toggles the card when selection
 * mode is on, then passes the card to OnMessageSelectedListener in either mode.
 */
package com.evrevo.paraalarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.model.MessageCenterCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的卡片列表
 */
public class MessageCenterAdapter extends BaseAdapter{

    private List<MessageCenterCard> cards;
    private Context context;
    private OnMessageSelectedListener listener;
    /**
     * Read on each bind, so a change shows or hides checkboxes only when rows are next bound.
     */
    private boolean selectionMode;

    public MessageCenterAdapter(Context context, List<MessageCenterCard> cards) {
        this.context = context;
        this.cards = cards;
    }
    
    /**
     * Flips the card's flag and repaints only the clicked row's checkbox, using the holder in its
     * tag, without redrawing the whole list.
     */
    void handleItemClick(View v, int position) {
        if (selectionMode) {
            if (cards.get(position).isSelected()){
                cards.get(position).setSelected(false);
            }else {
                cards.get(position).setSelected(true);
            }
            MessageViewHolder vh = (MessageViewHolder)v.getTag();
            updateCheckbox(vh, position);
        }

        // The listener runs after the toggle, so it sees the card's new selected state; outside
        // selection mode the card is passed unchanged.
        if (listener != null){
            listener.onMessageSelected(cards.get(position));
        }
    }

    private void bindMessage(MessageViewHolder vh, int position) {
        // Visibility is set on every bind because a recycled row may have been bound in the other
        // mode.
        if (selectionMode) {
            vh.checkBox.setVisibility(View.VISIBLE);
            updateCheckbox(vh, position);
        }else {
            vh.checkBox.setVisibility(View.GONE);
        }

        vh.categoryName.setText(getCategoryName(cards.get(position).getC()));
        //类型102的消息使用错误样式
        if (cards.get(position).getTp() == 102 && cards.get(position).getIs_read() == 0){
            vh.categoryImage.setBackgroundResource(R.drawable.shape_message_category_error_unread);
            vh.categoryName.setTextColor(context.getResources().getColor(R.color.message_error_unread));
        }else if (cards.get(position).getTp() == 102 && cards.get(position).getIs_read() == 1){
            vh.categoryImage.setBackgroundResource(R.drawable.shape_message_category_error_read);
            vh.categoryName.setTextColor(context.getResources().getColor(R.color.message_error_read));
        }else if (cards.get(position).getIs_read() == 0){
            vh.categoryImage.setBackgroundResource(R.drawable.shape_message_category_unread);
            vh.categoryName.setTextColor(context.getResources().getColor(R.color.message_unread));
        }else {
            vh.categoryImage.setBackgroundResource(R.drawable.shape_message_category_read);
            vh.categoryName.setTextColor(context.getResources().getColor(R.color.message_read));
        }
        vh.jobId.setText(cards.get(position).getJn());
        vh.typeView.setText(getMessageTitle(cards.get(position).getC(),cards.get(position).getTp()));
        // Date and clock time are both formatted from the same timestamp t.
        vh.dateView.setText(CommonUtils.formatDate(cards.get(position).getT()));
        vh.timeView.setText(CommonUtils.formatClockTime(cards.get(position).getT()));
    }

    /**
     * 消息分类小块的名字
     */
    private String getCategoryName(int category){
        // Categories other than 1, 2 and 3 get an empty label.
        if (category == 1) {
            return context.getString(R.string.message_activity_message_type_1);
        } else if (category == 2) {
            return context.getString(R.string.message_activity_message_type_2);
        } else if (category == 3) {
            return context.getString(R.string.message_activity_message_type_3);
        } else {
            return "";
        }
    }

    private void updateCheckbox(MessageViewHolder vh, int position) {
        if (cards.get(position).isSelected()){
            vh.checkBox.setBackgroundResource(R.mipmap.message_selected);
        }else {
            vh.checkBox.setBackgroundResource(R.mipmap.message_normal);
        }
    }

    public MessageCenterCard getCard(int position) {
        return cards.get(position);
    }
    
    /**
     * The title comes from the app's alarm type names, looked up by category and the tp
     * subcategory.
     */
    public String getMessageTitle(int category, int subcategory){
        return ParaAlarmApp.getInstance().getAlarmTypeName(category, subcategory);
    }

    /**
     * Marks every card and redraws so all visible checkboxes update.
     */
    public void selectAll() {
        for (MessageCenterCard card:cards) {
            card.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnMessageSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void deselectAll(){
        for (MessageCenterCard card:cards) {
            card.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in adapter order, so adding to or removing from it leaves the adapter's
     * list unchanged.
     */
    public List<MessageCenterCard> getSelectedCards() {
        List<MessageCenterCard> messageCenterCards = new ArrayList<>();
        for (MessageCenterCard card:cards){
            if (card.isSelected()){
                messageCenterCards.add(card);
            }
        }
        return messageCenterCards;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MessageViewHolder vh;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            vh = new MessageViewHolder(this);
            vh.checkBox = (ImageView) convertView.findViewById(R.id.message_checkbox);
            // Kept as a plain View because only its background is set.
            vh.categoryImage = convertView.findViewById(R.id.message_category_image);
            vh.categoryName = (TextView) convertView.findViewById(R.id.message_category_name);
            vh.jobId = (TextView) convertView.findViewById(R.id.message_job_id);
            vh.typeView = (TextView) convertView.findViewById(R.id.message_type);
            vh.dateView = (TextView) convertView.findViewById(R.id.message_date);
            vh.timeView = (TextView) convertView.findViewById(R.id.message_time);
            convertView.setTag(vh);
        }else {
            vh = (MessageViewHolder) convertView.getTag();
        }
        bindMessage(vh, position);

        // A new listener on each bind keeps the recycled row tied to its current position.
        convertView.setOnClickListener(new MessageItemClickListener(this, position));
        return convertView;
    }
}
