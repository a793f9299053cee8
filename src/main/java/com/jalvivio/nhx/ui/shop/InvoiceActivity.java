/*
 * Collects invoice choices, a header type (personal, or company with a typed title) and a content
 * option, into a map. It then posts the map on the default EventBus as an InvoiceMapEvent and
 * closes. initViews registers this activity as the listener for both radio groups before checking
 * the defaults, so checking personal already hides the company input. On save, a company header
 * with a blank name shows a toast and keeps the screen open.
 */
package com.jalvivio.nhx.ui.shop;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseActivity;
import com.jalvivio.nhx.listener.InvoiceMapEvent;
import com.jalvivio.nhx.widgets.ClearEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//开发票
public class InvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_header)
    RadioGroup headerRg;
    @BindView(R.id.rg_content)
    RadioGroup contentRg;
    @BindView(R.id.edt_company)
    ClearEditText inputEdt;
    @BindView(R.id.llayout_header)
    LinearLayout headerLayout;
    @BindView(R.id.llayout_content)
    LinearLayout contentLayout;

    /**
     * Created in initViews; keys are overwritten on each save, so a company save aborted for a
     * blank name is fully replaced by the next one.
     */
    private HashMap<String, Object> invoiceMap;

    @Override
    public void initViews() {
        invoiceMap = new HashMap<>();
        headerRg.setOnCheckedChangeListener(this);
        contentRg.setOnCheckedChangeListener(this);
        // The listener is attached first, so these checks fire onCheckedChanged; checking
        // rb_personal therefore hides inputEdt from the start.
        contentRg.check(R.id.rb_1);
        headerRg.check(R.id.rb_personal);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both groups share this callback; content ids such as rb_1 fall through to default and
        // leave the input unchanged.
        switch (checkedId) {
            case R.id.rb_company:
                inputEdt.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_personal:
                inputEdt.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_save)
    public void saveInvoiceClick() {
        handlerPaperInvoice(headerRg.getCheckedRadioButtonId());
    }

    /**
     * mark is the checked header id; RadioGroup gives -1 when none is checked, which hits default
     * and adds no header keys.
     */
    private void handlerPaperInvoice(int mark) {
        switch (mark) {
            case R.id.rb_personal:
                // A personal header uses the same string for both type and title.
                invoiceMap.put("invoice_type", getString(R.string.invoice_header_1));
                invoiceMap.put("invoice_title", getString(R.string.invoice_header_1));
                break;
            case R.id.rb_company:
                invoiceMap.put("invoice_type", getString(R.string.invoice_header_2));
                // Trimmed so a name made only of spaces counts as empty.
                String header = inputEdt.getText().toString().trim();
                if (header.isEmpty()) {
                    showToast(getString(R.string.invoice_header_hint));
                    // Returns before the content is read and the event is posted, so nothing is
                    // sent and the activity stays open.
                    return;
                }
                invoiceMap.put("invoice_title", header);
                break;
            default:
                break;
        }

        // Stays null when no content button is checked, and that null is still stored under
        // invoice_content.
        String content = null;
        switch (contentRg.getCheckedRadioButtonId()) {
            case R.id.rb_1:
                content = getString(R.string.invoice_content_1);
                break;
            case R.id.rb_2:
                content = getString(R.string.invoice_content_2);
                break;
            case R.id.rb_3:
                content = getString(R.string.invoice_content_3);
                break;
            case R.id.rb_4:
                content = getString(R.string.invoice_content_4);
                break;
            default:
                break;
        }
        invoiceMap.put("invoice_content", content);
        // Posted before finish so subscribers receive the map while this screen is closing.
        EventBus.getDefault().post(new InvoiceMapEvent(invoiceMap));
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_invoice_layout;
    }
}
