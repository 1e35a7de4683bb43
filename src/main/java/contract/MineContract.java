/*
 * Extends WithdrawContract.View2 by one callback, so any implementer must also meet every withdraw
 * view method.
 */
package contract;

/**
 * The admin "mine" view: the withdraw view driven by MinePresenter, plus a long message.
 */
public interface MineContract {

    interface View2 extends WithdrawContract.View2 {

        void showLongMessage(String msg);
    }
}
