// Stand-in for Moxy 1.x (com.arellomobile.mvp): marker of a view a presenter drives.
package com.arellomobile.mvp;

public interface MvpView {
}
