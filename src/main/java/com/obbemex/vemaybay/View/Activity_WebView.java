package com.obbemex.vemaybay.View;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AppHelper;
import unnamed.LoadingDialog;

/**
 * Shows one page in an in-app WebView. The URL and TITLE extras override the default url and the
 * empty title.
 */
public class Activity_WebView extends AppCompatActivity {
    @BindView(R.id.webView1)
    public WebView browser;
    @BindView(R.id.actionbar_txtTitle)
    public TextView txtTitle;

    public String url = "http://google.com";
    public String title = "";

    @OnClick(R.id.actionbar_btnBack)
    public void backClick() {
        // Back relaunches Activity_Main when no running task has it as its base activity, so
        // closing this screen still leaves the main screen behind it.
        if (!isActivityRunning(Activity_Main.class)) {
            Intent intent = new Intent(this, Activity_Main.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Matches on each task's base activity only, comparing canonical class names
     * case-insensitively. An activity sitting above some other base activity in a task is not
     * found.
     */
    public Boolean isActivityRunning(Class activityClass) {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        try {
            // Extras are read before the bar is set up so it shows the passed title instead of
            // the empty default; this screen's theme has no action bar, so its own bar gets it.
            if (getIntent() != null) {
                //Nhận dữ liệu truyền vào
                if (getIntent().getStringExtra("URL") != null) {
                    url = getIntent().getStringExtra("URL");
                }
                if (getIntent().getStringExtra("TITLE") != null) {
                    title = getIntent().getStringExtra("TITLE");
                }
            }
            AppHelper.setupActionBar(this, getSupportActionBar(), title);
            txtTitle.setText(title);
            new LoadingDialog(this);
            //set các thuộc tính cho browser
            //ko mở trình duyệt mặc định
            browser.setWebViewClient(new WebViewClient());
            browser.setWebChromeClient(new WebChromeClient());
            //cho phép sử dụng các script kiểu javascript
            browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            browser.getSettings().setJavaScriptEnabled(true);
            browser.getSettings().setJavaScriptEnabled(true);
            //thanh scrollbar nằm bên ngoài, chồng lên nội dung
            browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            //set trạng thái cho webview phải có hành động , nếu ko thì mới chỉ bắt đầu chưa có gì xảy ra hết
            browser.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Each finished page replaces the bar text with its own title, so the passed
                    // TITLE only shows until the first page loads.
                    txtTitle.setText(view.getTitle());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //nếu load 1 tap mới thì cho phép load tiêp
                    view.loadUrl(url);
                    // Returning true after loadUrl keeps followed links inside this WebView
                    // instead of handing them to another app.
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    //Load trang có lỗi
                }
            });
            //load dữ liệu
            browser.loadUrl(url);
        } catch (Exception e) {
            // Any exception during setup, whatever its cause, shows the no-network message and
            // closes the screen.
            Toast.makeText(getApplicationContext(), "Không có kết nối mạng!!!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

}
