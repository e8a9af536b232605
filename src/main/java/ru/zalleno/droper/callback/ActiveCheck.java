package ru.zalleno.droper.callback;

public interface ActiveCheck
{
    /**
     * Проверка активности компонента.
     */
    boolean isActive();
}
