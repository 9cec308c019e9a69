/*
 * Binds a list of Message objects to rows inflated from row_message, one row per element, in list
 * order. The list reference is kept as given, and the adapter itself calls no notify method, so
 * rows change only when RecyclerView rebinds them.
 */
package com.example.tirafausertest.Main.Profile.MessageManager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.Main.Profile.MessageManager.Model.Message;
import com.example.tirafausertest.R;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {

    private List<Message> messages;

    /**
     * Looks up the four text views once per inflated row, so binding only has to set their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextViewCustom titleText;
        TextViewCustom contentText;
        TextViewCustom timeText;
        TextViewCustom jobText;

        public MyViewHolder(View view) {
            super(view);

            titleText=view.findViewById(R.id.tv_rowMessageListTitle);
            contentText=view.findViewById(R.id.tv_rowMessageListContent);
            timeText=view.findViewById(R.id.tv_rowMessageListTime);
            jobText=view.findViewById(R.id.tv_rowMessageListJob);



        }
    }


    public MessageListAdapter(List<Message> messages) {
        this.messages = messages;

    }

    @Override
    public MessageListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_message, parent, false);

        return new MessageListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MessageListAdapter.MyViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1, so this lookup stays in
        // range while the list is unchanged.
        final Message message = messages.get(position);

        holder.titleText.setText(message.getTitle());
        holder.contentText.setText(message.getContent());
        holder.timeText.setText(message.getDate());
        // The job field shows the sender's user_name.
        holder.jobText.setText(message.getUserName());

    }

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }
}
