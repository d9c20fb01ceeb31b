/*
 * Shows an about screen with a fixed version line followed by the install channel from
 * ChannelUtil, a back button that closes the screen, and a privacy link that opens a web page
 * through BaseBridgeWebFragment.
 */
package com.netease.lottery.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.SwipeBackBaseActivity;
import com.netease.lottery.util.ChannelUtil;

public class AboutActivity extends SwipeBackBaseActivity implements View.OnClickListener {

    private TextView privacyText;
    private ImageView backView;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        privacyText = (TextView) findViewById(R.id.privacyText);
        privacyText.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version_text);
        // The version text ends in a newline so that the channel name appended next appears on its
        // own line below it.
        String s = "version 2.9.1 build 291\n";
        s += ChannelUtil.getChannel(this);
        versionText.setText(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.privacyText:
                // Opens the privacy-policy page in a web fragment, passing the title to show and a
                // URL built by appending the page path to ApiUrls.webBaseUrl.
                BaseBridgeWebFragment.startWebFragment(this, "精准比分隐私政策", ApiUrls.webBaseUrl + "vuehtml/pp");
                break;
            default:
                break;
        }
    }
}
