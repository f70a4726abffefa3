/*
 * Defines two constants, STATIONARY and MOVING, with no fields or behaviour.
 */
package com.ixlelio.domain.motion;

public enum MotionState {
  STATIONARY,
  MOVING
}
