/*
 * Static help screen: initViews sets the page title to "晨光照明使用指南", and both back controls return
 * to the main screen. mTvHelpInfo is bound but not written by this class.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredex.balllight.R;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.btn_back) Button mBtnBack;
    @BindView(R.id.tv_back) TextView mTvBack;
    @BindView(R.id.tv_page) TextView mTvPage;
    @BindView(R.id.tv_help_info) TextView mTvHelpInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public void initViews(View view) {
        mTvPage.setText("晨光照明使用指南");
    }

    @OnClick({R.id.btn_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
        }
    }
}
