/*
 * Declares the contract between the AI tools screen and its presenter. Each Presenter getter has a
 * matching View show method that receives a list of MeFunctionItem.
 */
package com.bridabex.nebulanotes.presenter.tools;

import com.bridabex.nebulanotes.entitys.me.MeFunctionItem;

import java.util.List;

public interface ToolsContract {
    interface View {
        void showAiToolsItems(List<MeFunctionItem> aiToolsItems);

        void showAiToolsItemsStudy(List<MeFunctionItem> aiToolsItemsStudy);

        void showAiToolsItemsWork(List<MeFunctionItem> aiToolsItemsWork);

        void showAiToolsItemsLife(List<MeFunctionItem> aiToolsItemsLife);

        void showError(String message);
    }

    /**
     * Every method returns void, so results can only come back through the View methods.
     */
    interface Presenter {
        void getAiToolsItems();

        void getAiToolsItemsStudy();

        void getAiToolsItemsWork();

        void getAiToolsItemsLife();

        void detachView();
    }
}
