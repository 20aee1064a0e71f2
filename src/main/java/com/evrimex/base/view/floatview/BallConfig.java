/*
 * Settings that BallControl reads when it builds the float ball: the side, which is LEFT by
 * default, and the menu items, which are empty by default. Setters return this so calls can be
 * chained.
 */
package com.evrimex.base.view.floatview;

import com.evrimex.base.view.floatview.entity.MenuItemInfo;
import com.evrimex.base.view.floatview.interf.BallSide;

import java.util.ArrayList;
import java.util.List;

public final class BallConfig {

    private BallSide ballSide = BallSide.LEFT;
    private List<MenuItemInfo> menuItems = new ArrayList<>();

    public BallConfig setBallSide(BallSide ballSide) {
        this.ballSide = ballSide;
        return this;
    }

    /**
     * The list is kept as passed, so later changes to it show up the next time the ball is built.
     */
    public BallConfig setMenuItems(List<MenuItemInfo> menuItems) {
        this.menuItems = menuItems;
        return this;
    }

    public BallSide getBallSide() {
        return ballSide;
    }

    public List<MenuItemInfo> getMenuItems() {
        return menuItems;
    }
}
