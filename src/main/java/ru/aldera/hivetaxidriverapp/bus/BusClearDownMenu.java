package ru.aldera.hivetaxidriverapp.bus;

/**
 * Убрать нарисованное навигационное меню и изменить значения в нём стать дефолтными
 */
public class BusClearDownMenu {
}
