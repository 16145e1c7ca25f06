package com.velrimex.gou.module.base;

import android.os.Bundle;
import android.view.View;

import com.velrimex.gou.R;
import com.velrimex.gou.uiwidget.CommonHeader;

public class BaseActivity extends SwipeBackActivity {

    protected CommonHeader mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before subclasses call setContentView. Override preferredStatusBarStyle to change
        // it.
        setStatusBarStyle(preferredStatusBarStyle());
    }

    /**
     * Call after setContentView: finds the layout's title bar and makes its back button finish.
     */
    public void initTitleBar() {
        mHeader = findViewById(R.id.common_header);
        mHeader.getLeftButton().setOnClickListener(v -> finish());
    }

    /**
     * 0 leaves the status bar as the theme sets it.
     */
    public int preferredStatusBarStyle() {
        return 0;
    }

    /**
     * 0 keeps the theme's status bar; 3 gives light icons for a dark bar, any other style dark
     * icons for a light bar.
     */
    public void setStatusBarStyle(int style) {
        if (style == 0) {
            return;
        }
        // Replaces all system UI flags, so any flag set earlier is cleared.
        getWindow().getDecorView().setSystemUiVisibility(style == 3 ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
