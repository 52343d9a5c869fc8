/*
 * Callbacks FinancePresenter uses to set up and update the money spread screen; FinanceActivity
 * implements them.
 */
package com.zennetro.odinrunedivination.spreads.moneyspread;

public interface FinanceView {
    void findViews();
    void initStyles();
    void initPickButton();
    void loadAd();
    void initDescriptionButton();

    void initFlowButton();

    void showFlowButton();

    void hideFlowButton();

    void changePickButtonTitle(boolean changeTitle);

    void hideHint();

    void clearRunes();
}
