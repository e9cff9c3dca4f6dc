package com.velroto.superyellowpage.utils;

public class ImageUtils {
}
