package ru.zalleno.droper.util;

/**
 * The counter restarts at 0 in each process, so ids are unique only within one run.
 */
public class IdGenerator {

    private static IdGenerator instance;
    private int counter = 0;


    public static IdGenerator getInstance(){
        if (instance == null){
            instance = new IdGenerator();
        }
        return instance;
    }

    private IdGenerator() {}

    public int next(){
        return counter++;
    }
}
