package ru.zalleno.droper.callback;

public interface MessageListener
{
    /**
     * Сообщение для отображения.
     */
    void showMessage(final String message);
}
