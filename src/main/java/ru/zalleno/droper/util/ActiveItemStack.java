package ru.zalleno.droper.util;

import java.util.ArrayList;

import ru.zalleno.droper.callback.ActiveCheck;

/**
 * This is a process-wide stack. push puts the newest item at index 0, and only that item decides
 * isFirstActive, which is false when the stack is empty.
 */
public class ActiveItemStack {

    private static ActiveItemStack instance;
    private ArrayList<ActiveCheck> items = new ArrayList<>();

    public static ActiveItemStack getInstance() {
        if (instance == null){
            instance = new ActiveItemStack();
        }
        return instance;
    }

    public void push(ActiveCheck item){
        items.add(0, item);
    }

    public boolean isFirstActive(){
        return !items.isEmpty() && items.get(0).isActive();
    }

    public void remove(ActiveCheck item){
        items.remove(item);
    }
}
