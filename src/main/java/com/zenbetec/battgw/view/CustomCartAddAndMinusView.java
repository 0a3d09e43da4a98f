/*
 * A quantity stepper that inflates a minus button, a number field and a plus button into this
 * layout and keeps an integer count, starting at 1, in step with the field. Clicks change the
 * count and write it into the field. A text watcher parses every edit to the field, resets values
 * below 1 to 1, and reports the count through NumberCallBack. DataCallBack only hears which button
 * was pressed. Both listeners are optional and may be set at any time, since each use checks them
 * for null first.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.utils.DialogUtils;

public class CustomCartAddAndMinusView extends LinearLayout {
    private TextView tv_minus;
    private TextView tv_add;
    private EditText edtNumber;
    /**
     * Set to 1 in init and kept at 1 or more by the minus guard and by the watcher's reset of
     * non-positive input.
     */
    int currentNumber;
    private DataCallBack addorMinus;
    private NumberCallBack numberCallBack;

    public CustomCartAddAndMinusView(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that calls init, so it is the one that builds the children and
     * wires their listeners. Layout inflation from XML uses this two-argument form.
     */
    public CustomCartAddAndMinusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);

    }

    public CustomCartAddAndMinusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private void init(final Context context) {
        //inflate布局文件
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_cart_add_minus_layout, this, true);
        //得到两个按钮和编辑框
        tv_minus = (TextView) rootView.findViewById(R.id.tv_minus);
        edtNumber = (EditText) rootView.findViewById(R.id.edt_num);
        tv_add = (TextView) rootView.findViewById(R.id.tv_add);
        currentNumber = 1;
        //现在我们需要给两个按钮定义行为，当点击时触发这些行为
        tv_minus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The minimum is 1, so minus at 1 only shows a toast.
                if (currentNumber == 1) {
                    DialogUtils.toast(context, "最少选择一件");
                } else {
                    currentNumber--;
                    edtNumber.setText(currentNumber + "");

                    if (numberCallBack != null) {
                        numberCallBack.OnNumberCallBack(currentNumber);

                    }
                    if (addorMinus != null) {
                        addorMinus.minusClick();
                    }
                }
            }
        });
        tv_add.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add handler calls addClick before the count changes, while the minus handler
                // calls minusClick after its change. The count itself is raised and shown only
                // when a NumberCallBack has been set.
                if (addorMinus != null) {
                    addorMinus.addClick();
                }
                if (numberCallBack != null) {
                    currentNumber++;
                    edtNumber.setText(currentNumber + "");

                    numberCallBack.OnNumberCallBack(currentNumber);
                }
            }
        });
        // Every setText call below, and setNumText, passes through this watcher, so typed and
        // programmatic values follow the same rules.
        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                int number;
                try {
                    // An empty field counts as 0, so it goes into the reset branch below.
                    number = input.isEmpty() ? 0 : Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    // A digit string too large for an int puts the current count back.
                    edtNumber.setText(currentNumber + "");
                    return;
                }
                // Worked example: clearing the field gives 0, which shows the toast, sets the
                // count to 1 and reports 1. Then setText("1") re-enters this method, parses 1,
                // takes the else branch and reports 1 again.
                if (number <= 0) {
                    DialogUtils.toast(context, "最少选择一件");
                    currentNumber = 1;
                    edtNumber.setText("1");
                    if (numberCallBack != null) {
                        numberCallBack.OnNumberCallBack(1);

                    }
                } else {
                    // Whatever the user types is taken as the count, up to the largest int.
                    currentNumber = number;
                    if (numberCallBack != null) {
                        numberCallBack.OnNumberCallBack(number);

                    }
                }
            }

        });

    }

    /**
     * The text is not parsed here; the watcher parses it and updates currentNumber and the
     * callback.
     */
    public void setNumText(String num) {
        edtNumber.setText(num);

    }

    public void setDataCallBack(DataCallBack dataCallBack) {
        addorMinus = dataCallBack;
    }

    public void setNumberCallBack(NumberCallBack numberCallBack) {
        this.numberCallBack = numberCallBack;
    }

    public interface DataCallBack {
        void minusClick();

        void addClick();
    }

    public interface NumberCallBack {
        void OnNumberCallBack(int number);
    }

// 对外提供取消输入函数
    public void CancelInput(){
        // Once focusable is false, the field can no longer take focus for typing, while the plus
        // and minus buttons keep working.
        edtNumber.setFocusable(false);
    }
}
