/*
 * Creates a new family from the name typed in et_name. Confirm takes a free family id from the
 * LightDao, validates the trimmed name, stores the Family and marks the id used. Cancel and both
 * back controls return to the main screen.
 */
package com.priredex.balllight.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredex.balllight.R;
import com.priredex.balllight.data.dao.LightDao;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.FamilyId;

public class CreateFamilyFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_family;
    }

    // Takes a free family id (type 0) and marks it used (type 1)
    private void createFamily() {
        LightDao familyIdDao = new LightDao(getContext());
        // A null result ends creation with a limit toast before the name is read.
        FamilyId id = familyIdDao.findByType(0);
        if (id == null) {
            showToast("创建家庭已经超出3个限制,不能再创建了。", true);
        } else {
            String name = mEtName.getText().toString().trim();
            // A failed validation shows its own toast and leaves the id at type 0 for the next
            // attempt.
            if (validateFamilyName(name)) {
                String familyid = id.getFamilyId();
                Family family = new Family(familyid, name);
                // The family is inserted before the id is saved as type 1, so that id no longer
                // has type 0 for the next lookup.
                familyDao.insert(family);
                id.setType(1);
                familyIdDao.save(id);
                showToast("创建家庭成功", false);
                // Leaves the screen only after success. On failure the user stays to correct the
                // name.
                returnToMain();
            }
        }
    }

    @Override
    public void initViews(View view) {
        mTvPage.setText("新家创建");
    }

    @OnClick({R.id.btn_back, R.id.tv_back, R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                returnToMain();
                break;
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.btn_confirm:
                createFamily();
                break;
            case R.id.btn_cancel:
                returnToMain();
                break;
            default:
                break;
        }
    }
}
