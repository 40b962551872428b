package com.pellatec.widget;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        /** the resource id of a image shown on the left side image view with
        Must be a reference to another resource, in the form "@[package:]type:name"or to
        a theme attribute in the form "?[package:][type:]name"or a default value 
        in XML which will be appended at the specified resource id
        */
        public static final int leftImage=0x7f010000;
        /** the resource id of a image shown on the right side image view
        Must be a reference to another resource, in the form "@[package:]type:name"or to
        a theme attribute in the form "?[package:][type:]name"or a default value 
        in XML which will be appended at the specified resource id
        */
        public static final int rightImage=0x7f010001;
        /** the resource id of a image shown on the background of left side image view
        Must be a reference to another resource, in the form "@[package:]type:name"or to
        a theme attribute in the form "?[package:][type:]name"or a default value 
        in XML which will be appended at the specified resource id
        */
        public static final int leftBackground=0x7f010002;
        /** the resource id of a image shown on the background of right side image view
        Must be a reference to another resource, in the form "@[package:]type:name"or to
        a theme attribute in the form "?[package:][type:]name"or a default value 
        in XML which will be appended at the specified resource id
        */
        public static final int rightBackground=0x7f010003;
        /**  customized text
        Must be a reference to another resource, in the form "@[package:]type:name"or to
        a theme attribute in the form "?[package:][type:]name"or a default value 
        in XML which will be appended at the specified resource id
        */
        public static final int innerText=0x7f010004;
    }
    public static final class id {
        public static final int imageTextView1=0x7f030000;
        public static final int image_header_left=0x7f030001;
        public static final int image_header_right=0x7f030005;
        public static final int image_icon=0x7f030007;
        public static final int label_text=0x7f030008;
        public static final int label_title=0x7f030003;
        public static final int layout_item_image_text=0x7f030006;
        public static final int view_left_sep=0x7f030002;
        public static final int view_right_sep=0x7f030004;
    }
    public static final class layout {
        public static final int main=0x7f020000;
        public static final int widget_header=0x7f020001;
        public static final int widget_image_text=0x7f020002;
    }
    public static final class styleable {
        /** You must set attrs.xml for customized component
         */
        public static final int[] IPhoneStyleHeader={
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity, android.R.attr.text, com.pellatec.widget.R.attr.leftImage, com.pellatec.widget.R.attr.rightImage, com.pellatec.widget.R.attr.leftBackground, com.pellatec.widget.R.attr.rightBackground, com.pellatec.widget.R.attr.innerText
        };
        public static final int IPhoneStyleHeader_android_gravity=2;
        public static final int IPhoneStyleHeader_android_text=3;
        public static final int IPhoneStyleHeader_android_textColor=1;
        public static final int IPhoneStyleHeader_android_textSize=0;
        /**  customized text
           Must be a reference to another resource, in the form "@[package:]type:name"or to
           a theme attribute in the form "?[package:][type:]name"or a default value 
           in XML which will be appended at the specified resource id
        
           @attr name com.pellatec.widget:innerText
        */
        public static final int IPhoneStyleHeader_innerText=8;
        /**  the resource id of a image shown on the background of left side image view
           Must be a reference to another resource, in the form "@[package:]type:name"or to
           a theme attribute in the form "?[package:][type:]name"or a default value 
           in XML which will be appended at the specified resource id
        
           @attr name com.pellatec.widget:leftBackground
        */
        public static final int IPhoneStyleHeader_leftBackground=6;
        /**  the resource id of a image shown on the left side image view with
           Must be a reference to another resource, in the form "@[package:]type:name"or to
           a theme attribute in the form "?[package:][type:]name"or a default value 
           in XML which will be appended at the specified resource id
        
           @attr name com.pellatec.widget:leftImage
        */
        public static final int IPhoneStyleHeader_leftImage=4;
        /**  the resource id of a image shown on the background of right side image view
           Must be a reference to another resource, in the form "@[package:]type:name"or to
           a theme attribute in the form "?[package:][type:]name"or a default value 
           in XML which will be appended at the specified resource id
        
           @attr name com.pellatec.widget:rightBackground
        */
        public static final int IPhoneStyleHeader_rightBackground=7;
        /**  the resource id of a image shown on the right side image view
           Must be a reference to another resource, in the form "@[package:]type:name"or to
           a theme attribute in the form "?[package:][type:]name"or a default value 
           in XML which will be appended at the specified resource id
        
           @attr name com.pellatec.widget:rightImage
        */
        public static final int IPhoneStyleHeader_rightImage=5;
        /** Attributes that can be used with a ImageTextView.
         */
        public static final int[] ImageTextView={
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, android.R.attr.src, android.R.attr.text
        };
        /**  The ImageTextView's background.
           Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
           "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
        
           @attr name android:background
        */
        public static final int ImageTextView_android_background=2;
        /**  ImageTextView's text color.
           May be a reference to another resource, in the form "@[+][<i>package</i>:]<i>type</i>:<i>name</i>"
           or to a theme attribute in the form "?[<i>package</i>:][<i>type</i>:]<i>name</i>"
           or a color value in the form "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
           "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
        
           @attr name android:textColor
        */
        public static final int ImageTextView_android_textColor=1;
        /**  ImageTextView's text size.
           Must be a dimension value, which is a floating point number appended with a
           unit such as <code>14.5sp</code>.
           Available units are: px (pixels), dip (device independent pixels),
           sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        
           @attr name android:textSize
        */
        public static final int ImageTextView_android_textSize=0;
        /**  ImageTextView's inner text string.
           Must be a string value, using '\\' to escape special characters.
        
           @attr name android:text
        */
        public static final int ImageTextView_android_text=4;
        /**  ImageTextView's src image.
           May be a reference to another resource, in the form "@[+][<i>package</i>:]<i>type</i>:<i>name</i>"
           or to a theme attribute in the form "?[<i>package</i>:][<i>type</i>:]<i>name</i>"
           or a color value in the form "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
           "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
        
           @attr name android:src
        */
        public static final int ImageTextView_android_src=3;
    }
}
