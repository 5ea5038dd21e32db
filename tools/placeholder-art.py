#!/usr/bin/python3
"""Makes the app's placeholder art as PNG files in src/main/res/drawable-xxhdpi (72 px = 24 dp): each icon one
solid rounded square in the colour of its meaning (values/colors.xml), with the word of what it does in the colour
that reads best on it; the onboarding background and the splash logo one solid shape each, with no word.
Not part of the build: run it once from the repository root with Debian's python3-pil, and commit the PNGs.
"""
import re
from PIL import Image, ImageDraw, ImageFont

RES = 'src/main/res/'
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf'
COLORS = dict(re.findall(r'<color name="(\w+)">#(\w+)</color>', open(RES + 'values/colors.xml').read()))
DARK, LIGHT = (14, 16, 48), (255, 255, 255)
ICONS = {
    'ic_add': ('iconPlay', 'Add'), 'ic_backward': ('iconArrow', '-15s'), 'ic_forward': ('iconArrow', '+30s'),
    'ic_close': ('iconClose', 'Close'), 'ic_delete': ('iconDelete', 'Delete'), 'ic_down_arrow': ('colorPrimary', 'Down'),
    'ic_up_arrow': ('iconArrow', 'Up'), 'ic_download': ('iconDownload', 'Download'), 'ic_heart': ('iconHeart', 'Save'),
    'ic_heart_filled': ('iconHeartFilled', 'Saved'), 'ic_mixes': ('iconHeart', 'Mixes'), 'ic_more': ('iconNeutral', 'More'),
    'ic_pause': ('iconPause', 'Pause'), 'ic_play': ('iconPlay', 'Play'), 'ic_preview_checked': ('iconChecked', 'On'),
    'ic_preview_unchecked': ('iconUnchecked', 'Off'), 'ic_restart': ('iconArrow', 'Restart'), 'ic_search': ('actionBlue', 'Search'),
    'ic_settings': ('iconNeutral', 'Settings'), 'ic_sound': ('iconSound', 'Sound'), 'ic_stop': ('iconStop', 'Stop'),
    'ic_stories': ('iconStories', 'Story'), 'ic_tick': ('iconChecked', 'OK'), 'ic_timer': ('iconNeutral', 'Timer'),
}


def rgb(name):
    code = COLORS[name][-6:]
    return tuple(int(code[i:i + 2], 16) for i in (0, 2, 4))


def contrast(a, b):
    def luminance(c):
        c = [v / 255 for v in c]
        c = [v / 12.92 if v <= 0.03928 else ((v + 0.055) / 1.055) ** 2.4 for v in c]
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2]
    high, low = sorted((luminance(a), luminance(b)), reverse=True)
    return (high + 0.05) / (low + 0.05)


def save(image, name):
    image.save(RES + 'drawable-xxhdpi/' + name + '.png', optimize=True)


for name, (color, word) in ICONS.items():
    size, fill = 72, rgb(color)
    image = Image.new('RGBA', (size, size))
    draw = ImageDraw.Draw(image)
    draw.rounded_rectangle((0, 0, size - 1, size - 1), radius=size // 5, fill=fill)
    points = 34
    while ImageFont.truetype(FONT, points).getlength(word) > size * 0.94:
        points -= 1
    ink = DARK if contrast(fill, DARK) >= contrast(fill, LIGHT) else LIGHT
    draw.text((size / 2, size / 2), word, font=ImageFont.truetype(FONT, points), fill=ink, anchor='mm')
    save(image, name)

save(Image.new('RGB', (24, 48), (26, 35, 126)), 'ic_bg_welcome')
logo = Image.new('RGBA', (360, 360))
ImageDraw.Draw(logo).ellipse((0, 0, 359, 359), fill=(232, 234, 246))
save(logo, 'ic_splash_logo')
