/*
 * Unchecked exception with one fixed message: attach a view to the presenter before requesting
 * data.
 */
package com.melvoria.housekeeper.exception;

public class MvpViewNotAttachedException extends RuntimeException {
    public MvpViewNotAttachedException() {
        super("Please call IPresenter.attachView(IBaseView) before\" + \" requesting data to the IPresenter");
    }

}
