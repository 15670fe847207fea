/*
 * Answers each Presenter request on the calling thread. It reads the matching list from
 * ToolsRepository and passes it straight to the same-named View method, without any callback.
 */
package com.bridabex.nebulanotes.presenter.tools;

import com.bridabex.nebulanotes.model.ToolsRepository;

public class ToolsPresenter implements ToolsContract.Presenter {
    private ToolsContract.View mView;
    private final ToolsRepository mRepository;

    public ToolsPresenter(ToolsContract.View view) {
        mView = view;
        // The repository is created here rather than passed in, so each presenter owns its own
        // instance.
        mRepository = new ToolsRepository();
    }

    @Override
    public void getAiToolsItems() {
        mView.showAiToolsItems(mRepository.getAiToolsItems());
    }

    @Override
    public void getAiToolsItemsStudy() {
        mView.showAiToolsItemsStudy(mRepository.getAiToolsItemsStudy());
    }

    @Override
    public void getAiToolsItemsWork() {
        mView.showAiToolsItemsWork(mRepository.getAiToolsItemsWork());
    }

    @Override
    public void getAiToolsItemsLife() {
        mView.showAiToolsItemsLife(mRepository.getAiToolsItemsLife());

    }

    @Override
    public void detachView() {
        // The get methods dereference mView, so they must only be called while a view is attached.
        mView = null;
    }
}
