/*
 * Estimates server ticks per second from the wall-clock time between scheduled runs. run stores
 * the newest value in tps and adds it to a history of at most ten readings. getAverageTps averages
 * that history, and getUIComponent and getTps present the newest value.
 */
package org.Sollalio.BlueStorm.Utils;

import java.util.LinkedList;

import org.Sollalio.BlueStorm.Storm;

public class TpsTask implements Runnable {
	 
    public Storm plugin;
 
    public TpsTask(Storm instance) {
        plugin = instance;
    }
 
    private final LinkedList<Float> loggedTps;
    private long lastCall;
    private float tps;
    private int interval;
 
    {
        this.loggedTps = new LinkedList<Float>();
        this.lastCall = System.currentTimeMillis();
        this.tps = 20f;
        this.interval = 40;
    }
 
    public void addTps(Float tps) {
        // Null readings and readings above 20 are not stored.
        if (tps != null && tps <= 20f) {
            loggedTps.add(tps);
        }
        // Once an add makes the history hold eleven readings, the oldest is dropped, keeping a
        // rolling window of ten.
        if (loggedTps.size() > 10) {
            loggedTps.poll();
        }
    }
 
    public final float getAverageTps() {
        float amount = 0f;
        for (Float f : loggedTps) {
            if (f != null) {
                amount += f;
            }
        }
        return amount / loggedTps.size();
    }
 
    private void setTps(float newtps) {
        tps = newtps;
    }
 
    @Override
    public final void run() {
        long millis = System.currentTimeMillis();
        // Both divisions use whole numbers, so the result is always an integer. Two seconds gives
        // 40/2 = 20, three gives 13, and under one second is treated as one, giving 40 capped to
        // 20.
        long spent = (millis - this.lastCall) / 1000;
        if (spent == 0) {
            spent = 1;
        }
        float calculated = this.interval / spent;
        if (calculated > 20) {
            calculated = 20;
        }
        setTps(calculated);
        addTps(calculated);
        lastCall = System.currentTimeMillis();
    }
 
    public final String getUIComponent() {
        int i = Math.round(tps);
        StringBuilder component = new StringBuilder();
        int count = 0;
        // The bar is always 20 characters long. A tps of 17.6 rounds to 18, giving 18 '#' followed
        // by 2 '_'.
        while (count++ < i) {
            component.append("#");
        }
        while (count++ <= 20) {
            component.append("_");
        }
        return component.toString();
    }
 
    public final float getFloatTps() {
        return this.tps;
    }
 
    public final double getTps() {
        return Math.round(this.tps);
    }
 
}
