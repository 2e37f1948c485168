/*
 * Collects a child's name, gender and birthday, then forwards them with all incoming extras to the
 * next step. onBindFinish wires one shared click handler to the back button, both gender buttons,
 * the birthday field and the next button. onClick keeps the gender in a field and the birthday as
 * text written by a date picker. The next screen is ParentInfoActivity unless the intent says
 * "account_filled" is false.
 */
package com.zenvetia.diibear.module.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.parentinvite.ParentInfoActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a child to bind: name, gender and birthday, handed on to ParentInfoActivity (or to
 * ParentActivity while the account is not filled in yet), which applies for the child with the
 * chosen relation.
 */
public class ChildActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etBirth;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    /**
     * -1 means no gender is picked; the male button sets 0 and the female button sets 1.
     */
    private int gender = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_info;
    }

    @Override
    protected void onBindFinish() {
        ((TextView) findViewById(R.id.t_service)).setText(R.string.add_child);
        etName = findViewById(R.id.et_name);
        etBirth = findViewById(R.id.et_birth);
        rbMale = findViewById(R.id.rb_male);
        rbFemale = findViewById(R.id.rb_female);
        // The field is not focusable, so a tap reaches onClick and opens the date picker instead
        // of the keyboard.
        etBirth.setFocusable(false);
        for (int id : new int[]{R.id.b_back, R.id.rb_male, R.id.rb_female, R.id.et_birth, R.id.btn_next}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.rb_male:
                gender = 0;
                // The two buttons are unchecked by hand, so picking one always clears the other.
                rbFemale.setChecked(false);
                break;
            case R.id.rb_female:
                gender = 1;
                rbMale.setChecked(false);
                break;
            case R.id.et_birth:
                // The picker starts on today's date.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months count from 0, hence month + 1. Locale.US keeps ASCII
                        // digits; for example, month 0 and day 5 become "-01-05".
                        etBirth.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_next:
                String name = etName.getText().toString().trim();
                String birth = etBirth.getText().toString().trim();
                // All three fields are required; an untouched gender stays -1 and blocks the step.
                if (TextUtils.isEmpty(name) || gender == -1 || TextUtils.isEmpty(birth)) {
                    showToast(getResources().getString(R.string.please_fill_in));
                    return;
                }
                // A missing extra defaults to true, so only an explicit false routes to
                // ParentActivity.
                boolean accountFilled = getIntent().getBooleanExtra("account_filled", true);
                Intent intent = new Intent(act, accountFilled ? ParentInfoActivity.class : ParentActivity.class);
                // Copies every incoming extra first, so the child fields set after it override any
                // keys of the same name.
                intent.putExtras(getIntent());
                intent.putExtra("is_relationship", false);
                intent.putExtra("name", name);
                intent.putExtra("gender", gender);
                intent.putExtra("birth", birth);
                startActivity(intent);
                break;
        }
    }
}
