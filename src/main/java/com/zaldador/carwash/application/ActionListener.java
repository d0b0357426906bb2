/*
 * Single-method callback that hands one value of type T to its consumer.
 */
package com.zaldador.carwash.application;

public interface ActionListener<T> {
    void Action(T result);
}
