// Stand-in for Rong IM kit's IUnReadMessageObserver (not served): told the unread message count.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
