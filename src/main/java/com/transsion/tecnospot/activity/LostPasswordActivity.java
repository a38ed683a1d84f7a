/*
 * Password-recovery screen: the send button checks connectivity, then checks that the email field
 * is non-empty and matches the email pattern, and only then shows a waiting dialog and starts
 * SendEmailTask. The task posts the address and a fixed channel value as a UTF-8 form to
 * BrandConstants.SERVER_LOSTPW_URL in the background. It returns the body of an HTTP 200 reply, or
 * null. onPostExecute dismisses the dialog, treats a non-null redirect key as a sent email and
 * closes the screen, and turns the first entry of response.errors into a message.
 */
package com.transsion.tecnospot.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LostPasswordActivity extends BaseActivity {
    private ImageView mBackBtn;
    private Button mSendEmailBtn;
    private EditText mEmailText;
    private CustomDialog mCustomDialog;
    private Pattern email = Pattern
            .compile("[a-z0-9A-Z!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9A-Z!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9A-Z](?:[a-z0-9-A-Z]*[a-z0-9A-Z])?\\.)+[a-z0-9A-Z](?:[a-z0-9-A-Z]*[a-z0-9A-Z])?");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lostpw);
        mCustomDialog = new CustomDialog(this);
        mSendEmailBtn = findViewById(R.id.send_email);
        mEmailText = findViewById(R.id.email_text);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title_text)).setText(R.string.forget_password);
        mSendEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkConfig.isConnected()) {
                    Toast.makeText(LostPasswordActivity.this, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                String str = mEmailText.getText().toString();
                // The empty check only picks a different message; the pattern would also reject an
                // empty string.
                if ("".equals(str)) {
                    showToast(R.string.null_email_address);
                    return;
                } if (!email.matcher(str).matches()) {
                    showToast(R.string.invalid_email_address);
                    return;
                }
                sendEmail(str);
            }
        });
    }

    /**
     * 发送找回密码邮件
     */
    private void sendEmail(String str) {
        mCustomDialog.ShowWaitingDialogNoSoftKey(R.string.loading);
        new SendEmailTask().execute(str);
    }

    /**
     * 网络请求找回密码邮件
     */
    private class SendEmailTask extends AsyncTask<Object, Object, String> {
        @Override
        protected String doInBackground(Object... params) {
            // Runs on the AsyncTask worker thread; params[0] is the address passed by sendEmail.
            HttpPost httpPost = new HttpPost(BrandConstants.SERVER_LOSTPW_URL);
            List<BasicNameValuePair> lostpw = new ArrayList<BasicNameValuePair>();
            BasicNameValuePair email = new BasicNameValuePair("email", params[0] + "");
            BasicNameValuePair channel = new BasicNameValuePair("channel", "forum");
            lostpw.add(email);
            lostpw.add(channel);
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpEntity entity = new UrlEncodedFormEntity(lostpw, "utf-8");
                httpPost.setEntity(entity);
                HttpResponse response = client.execute(httpPost);
                // Any status other than 200, and any exception from encoding or execution, falls
                // through to return null, which onPostExecute reports as an unknown error.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(response.getEntity());
                    if (null != result) {
                        return result;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shuts down the client's connections on every path, including the early return of
                // the body.
                client.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The null check matters because onDestroy sets the dialog to null while the task may
            // still be running.
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            try {
                if (null == result) {
                    showToast(R.string.unknown_error);
                    return;
                }
                JSONObject resultJSON = new JSONObject(result);
                if (!resultJSON.isNull("redirect")) {
                    showToast(R.string.send_email_success);
                    // finish() does not end this method, so a reply that also carries a response
                    // object still goes on to the errors check below.
                    finish();
                }
                if (!resultJSON.isNull("response")) {
                    JSONObject response = resultJSON.getJSONObject("response");
                    if (!response.isNull("errors")) {
                        // errors is read as an array of arrays, and the first string of the first
                        // inner array is the error key. Example:
                        // {"response":{"errors":[["invalidemail"]]}} shows the
                        // email-not-recognized message, while any other key is shown as raw toast
                        // text.
                        JSONArray errorsArray = response.getJSONArray("errors");
                        JSONArray error = errorsArray.getJSONArray(0);
                        if ("invalidemail".equals(error.getString(0))) {
                            showToast(R.string.email_not_recognize);
                            return;
                        } else {
                            showToast(error.getString(0));
                        }
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON, or has a different shape, is only logged; the
                // user sees nothing beyond the dismissed dialog.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
    }
}
