/*
 * Holds the filled or empty flag (isFirstTap) and turns spread events into FinanceView calls: init
 * runs the setup steps, while setSpreadFilled and clearSpread flip the flag and update the screen.
 */
package com.zennetro.odinrunedivination.spreads.moneyspread;

public class FinancePresenter {
    boolean isFirstTap = true;
    FinanceView view;

    FinancePresenter(FinanceView view) {
        this.view = view;
    }

    public void init() {
        // Runs first because the later steps use the views it looks up.
        view.findViews();
        view.initStyles();
        view.initPickButton();
        view.initDescriptionButton();
        view.initFlowButton();
        view.loadAd();
    }

    public void setSpreadFilled() {
        isFirstTap = false;
        view.hideHint();
        view.changePickButtonTitle(true);
        view.showFlowButton();
    }

    public void clearSpread() {
        isFirstTap = true;
        view.changePickButtonTitle(false);
        view.hideFlowButton();
        view.clearRunes();
    }
}
