/*
 * Supplies the styled-tabs layout id to AbstractStepperActivity through the getLayoutId override.
 */
package com.velmerex.reminder.watertracker.activity;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AbstractStepperActivity;

public class StyledTabsActivity extends AbstractStepperActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_styled_tabs;
    }

}
