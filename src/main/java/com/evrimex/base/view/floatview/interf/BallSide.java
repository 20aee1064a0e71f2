package com.evrimex.base.view.floatview.interf;

/** The side of the screen the float ball sits on. */
public enum BallSide {
    LEFT, RIGHT
}
