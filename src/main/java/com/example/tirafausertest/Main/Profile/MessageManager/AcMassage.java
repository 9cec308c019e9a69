/*
 * Shows the signed-in user's messages in a list. On create it reads the stored token and builds a
 * WebServiceRequestMessages with it, which sends the request at once. The anonymous listener shows
 * the loading dialog while the call runs. On success it fills the RecyclerView with a new
 * MessageListAdapter, and otherwise it shows an error toast with the given text. The back image
 * only finishes the activity.
 */
package com.example.tirafausertest.Main.Profile.MessageManager;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Profile.MessageManager.Model.ListenerMessages;
import com.example.tirafausertest.Main.Profile.MessageManager.Model.ResponseMessages;
import com.example.tirafausertest.Main.Profile.MessageManager.Model.WebServiceRequestMessages;
import com.example.tirafausertest.R;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AcMassage extends AppCompatActivity {

    RecyclerView messageList;
    DialogLoadingCustom loadingDialog;
    ImageView backButton;

    WebServiceRequestMessages messageRequest;

    MessageListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_massage);

        messageList=findViewById(R.id.rec_acMessageList);
        backButton=findViewById(R.id.img_messageManagerBack);

        // The dialog must exist before the request is built, because the request's constructor
        // calls InProgressMessages synchronously, and that callback shows this dialog.
        loadingDialog=new DialogLoadingCustom(AcMassage.this);

        backButton.setOnClickListener(this::onBackClick);

        HashMap<String,String > getMessagesRequestData=new HashMap<>();
        // If no token has been saved, the default is the literal string "null", so the request is
        // still sent with that value instead of being skipped.
        getMessagesRequestData.put("token",G.sharedPreferenceManager.get("token","null"));
        // No separate send call follows, because the constructor stores this listener and then
        // calls SendRequest itself.
        messageRequest=new WebServiceRequestMessages(getMessagesRequestData, new ListenerMessages() {

            @Override
            public void SuccessResponseMessages(ResponseMessages response) {

                // The adapter, layout manager and animator are set up here rather than in
                // onCreate, so the list has no adapter until a response with result 1 arrives.
                adapter=new MessageListAdapter(response.getData().getMessages());
                final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());

                messageList.setLayoutManager(linearLayoutManager);
                messageList.setItemAnimator(new DefaultItemAnimator());
                messageList.setAdapter(adapter);

            }

            @Override
            public void ErrorCodeResponseMessages(int errorCode, String message) {

                Toasty.error(AcMassage.this,message).show();

            }

            @Override
            public void onFailureMessages(String message) {

                Toasty.error(AcMassage.this,message).show();

            }

            @Override
            public void InProgressMessages() {

                loadingDialog.Show();

            }

            @Override
            public void OutProgressMessages() {

                loadingDialog.Dismiss();
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Wraps the base context with ViewPump so its interceptors apply to the views this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
