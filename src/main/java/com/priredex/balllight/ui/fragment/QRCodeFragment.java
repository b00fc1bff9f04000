/*
 * Renders a string passed as the fragment argument into a QR code image and offers two back
 * controls that both return to the main screen. Each onResume sets the title, reads and logs the
 * argument, and draws a fresh bitmap.
 */
package com.priredex.balllight.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredex.balllight.R;
import com.priredex.balllight.util.Logger;

public class QRCodeFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    public QRCodeFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qrcode;
    }

    @Override
    public void initViews(View root) {
    }

    public void showQrCode(String content) {
        // Width and height share one pixel size converted from 300 dp, giving a square image.
        int size = dpToPx(300);
        Bitmap bmQrcode = com.xys.libzxing.zxing.encoding.EncodingUtils.createQRCode(content, size, size, null);
        mIvQrcode.setImageBitmap(bmQrcode);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvPage.setText("分享二维码");
        // The argument must be a String; any other type throws ClassCastException here.
        String qrContent = (String) getArgument();
        Logger.log("qrContent=" + qrContent);
        showQrCode(qrContent);
    }

    @OnClick({R.id.tv_back, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_back:
                returnToMain();
                break;
        }
    }
}
