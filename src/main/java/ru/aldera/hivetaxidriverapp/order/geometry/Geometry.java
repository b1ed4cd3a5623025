package ru.aldera.hivetaxidriverapp.order.geometry;

/**
 * Геометрия
 */
class Geometry {
}
