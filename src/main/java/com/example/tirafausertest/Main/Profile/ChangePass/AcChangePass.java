/*
 * Lets the user change their password. The three fields are checked on the device first, and only
 * when they pass is a request started, by constructing WebServiceRequestChangePass with this
 * activity as its listener. That request calls back into the five listener methods, which show or
 * hide a loading dialog and report the server's message in a toast. The fields are cleared only on
 * success. initViews must run before any request, since the progress and success callbacks use the
 * dialog and fields it creates.
 */
package com.example.tirafausertest.Main.Profile.ChangePass;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.Component.EditTextCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Profile.ChangePass.Model.ListenerChangePass;
import com.example.tirafausertest.Main.Profile.ChangePass.Model.ResponseChangePass;
import com.example.tirafausertest.Main.Profile.ChangePass.Model.WebServiceRequestChangePass;
import com.example.tirafausertest.R;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Objects;

public class AcChangePass extends AppCompatActivity implements ListenerChangePass {
    ImageView backButton;
    ButtonCustom changeButton;
    EditTextCustom currentPassEdit, newPassEdit, renewPassEdit;
    WebServiceRequestChangePass webServiceRequest;
    /**
     * Created once in initViews and reused for the show and dismiss of every request.
     */
    DialogLoadingCustom loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_pass);

        initViews();

    }

    private void initViews() {
        backButton = findViewById(R.id.img_profileChangePassBack);
        changeButton = findViewById(R.id.btn_changePassChange);
        currentPassEdit = findViewById(R.id.edt_changePassCurrentPass);
        newPassEdit = findViewById(R.id.edt_changePassNewPass);
        renewPassEdit = findViewById(R.id.edt_changePassCurrentReNewPass);
        loadingDialog = new DialogLoadingCustom(this);


        backButton.setOnClickListener(this::onBackClick);
        changeButton.setOnClickListener(this::onChangeClick);

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onChangeClick(View view) {
        // Checks run in order and stop at the first failing field, so at most one error shows per
        // tap. Each field needs at least 8 characters, which also rejects an empty one. For
        // example, a 7-character new password flags only the new-password field, even if the
        // repeat field is also short.
        if (currentPassEdit.length() == 0 || currentPassEdit.length() < 8) {
            currentPassEdit.setError(getString(R.string.edt_change_pass_set_error_current_pass));
        } else if (newPassEdit.length() == 0 || newPassEdit.length() < 8) {
            newPassEdit.setError(getString(R.string.edt_change_pass_set_error_new_pass));
        } else if (renewPassEdit.length() == 0 || renewPassEdit.length() < 8) {
            renewPassEdit.setError(getString(R.string.edt_change_pass_set_error_renew_pass));
        } else if (!newPassEdit.getText().toString().equals(renewPassEdit.getText().toString())) {
            renewPassEdit.setError(getResources().getString(R.string.edt_change_pass_set_error_renew_pass));
        } else {
            // Building the request object sends it at once; the field only keeps a reference to
            // the last one.
            HashMap<String, String> map = new HashMap<>();
            // These three entries, token, old_password and password, make up the whole map handed
            // to the request.
            map.put("token", G.sharedPreferenceManager.get("token", "null"));
            map.put("old_password", currentPassEdit.getText().toString());
            map.put("password", newPassEdit.getText().toString());
            webServiceRequest = new WebServiceRequestChangePass(map, this);
        }
    }

    @Override
    public void SuccessResponseChangePass(ResponseChangePass response) {
        Log.e("TAG", "SuccessResponseChangePass: ");
        Toasty.success(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        // Clearing happens only on success, so a rejected or failed attempt keeps the typed values
        // for a retry. requireNonNull throws if a field returns no text.
        Objects.requireNonNull(newPassEdit.getText()).clear();
        Objects.requireNonNull(currentPassEdit.getText()).clear();
        Objects.requireNonNull(renewPassEdit.getText()).clear();
    }

    @Override
    public void ErrorCodeResponseChangePass(int errorCode, String message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureChangePass(String message) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void InProgressChangePass() {
        // WebServiceRequestChangePass calls this before enqueueing; OutProgressChangePass hides
        // the same dialog.
        loadingDialog.Show();

    }

    @Override
    public void OutProgressChangePass() {
        Log.e("TAG", "OutProgressChangePass: ");
        loadingDialog.Dismiss();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; it
        // has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
