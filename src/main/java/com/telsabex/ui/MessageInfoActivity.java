/*
 * Shows one message's sender name, content and time, fetched from the server by id when the screen
 * opens. The id comes from the "messageID" intent extra, which the message list supplies. When the
 * extra is absent its default of 0 skips the request and leaves the views empty. The response is
 * parsed with gson and written straight into the three text views from the HTTP callback.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.MessageInfoBean;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MessageInfoActivity extends BaseActivity {
    TextView mess_info_time, mess_info_msgSname, mess_info_message;
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        View view = findViewById(R.id.mess_info_include);
        TitleSet(view, "消息详情");
        mess_info_time = (TextView) findViewById(R.id.mess_info_time);
        mess_info_msgSname = (TextView) findViewById(R.id.mess_info_msgSname);
        mess_info_message = (TextView) findViewById(R.id.mess_info_message);
        id = getIntent().getIntExtra("messageID", 0);
        // 0 is the getIntExtra default, so a missing id sends no request.
        if (id != 0) {
            getInfo(id);
        }
    }

    private void getInfo(int id) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<>();
        // The request URL is the readUserMsgs action URI followed by a part built from the
        // logged-in user's token and the message id.
        String url = api.getActionUri(action.readUserMsgs) + Config.getUri(MyApp.getInstance().getUserBean().getToken(), id);
        map.put("ActionUrl", url);
        map.put("httpRequest", "" + Config.getStr(0));
        map.put("httpAction", "" + Config.getStr(895));
        // The map is turned into request parameters by HttpUtils.setParamsUtils before the GET.
        httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void NetworkSuccess(String data) {
                MessageInfoBean messageInfoBean = gson.fromJson(data, MessageInfoBean.class);
                // A null parse result leaves the views unchanged. The add time is reformatted by
                // Utils.TimeChangeCompany before it is displayed.
                if (messageInfoBean != null) {
                    mess_info_msgSname.setText(messageInfoBean.getMsgSname());
                    mess_info_message.setText(messageInfoBean.getMsgContent());
                    mess_info_time.setText(Utils.TimeChangeCompany(messageInfoBean.getAddTime()));
                }
            }

            @Override
            public void NetworkFail(String data) {
            }
        });
    }
}
